/*
 * Lets the user place and scale a QR code over a picked background picture, then merges the two
 * into one bitmap. initView shows and decodes InputQrcodeContentActivity.postImage, and closes at
 * once if it is null. Once the window has focus and sizes are measured, onWindowFocusChanged fits
 * the frame to the picture's ratio. The first time, it also sets up the movable code from
 * PerfectQrCodeActivity.allBitmap. goNext maps the code's on-screen offset and scale back to
 * picture pixels, stores the merge in the static posterBitmap and finishes with RESULT_OK.
 */
package com.ellano.qrcodeapp.activity.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellano.chflibrary.base.BaseActivity;
import com.ellano.chflibrary.utlis.DecorUtils;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.activity.view.SingleTouchView;
import com.ellano.qrcodeapp.utils.BitmapUtil;

import java.io.File;

/**
 * 添加二维码到图片上的界面
 */
public class PostImageActivity extends BaseActivity {

    /**
     * Static, so MakeFinishActivity can read the merge after this screen finishes.
     */
    public static Bitmap posterBitmap = null;//保存海报图的合并图

    private Bitmap bgBitmap;//海报图
    private ImageView simpleDraweeView;
    private FrameLayout frameLayout;
    /**
     * Frame size matching the shown picture area; goNext divides by it to turn view units into
     * picture pixels.
     */
    public static ViewGroup.LayoutParams layoutParams;

    private SingleTouchView qrcodeImage;//二维码

    @Override
    protected void initView() {
        DecorUtils.fullScreen(this, true);
        simpleDraweeView = findViewById(R.id.post_image);
        if (InputQrcodeContentActivity.postImage == null) {
            showToast(getString(R.string.label_image_err_to_choose));
            finish();
            return;
        }
        simpleDraweeView.setImageURI(InputQrcodeContentActivity.postImage);

        // Decoded at full size from the Uri path, so the sizes used below are real picture pixels.
        bgBitmap = BitmapFactory.decodeFile(new File(InputQrcodeContentActivity.postImage.getPath()).getAbsolutePath());

        frameLayout = findViewById(R.id.layout_image);
        layoutParams = frameLayout.getLayoutParams();
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Fits the picture inside the view while keeping its ratio. For example, a 1000x2000
            // picture (ratio 0.5) in a 1080x1920 view (ratio 0.5625) takes the first branch:
            // height becomes 1920 and width becomes 1000*1920/2000 = 960.
            float controlScale = simpleDraweeView.getMeasuredWidth() * 1.0f / simpleDraweeView.getMeasuredHeight();//控件比例
            float bitmapScale = bgBitmap.getWidth() * 1.0f / bgBitmap.getHeight();//图片的实际比例
            if (bitmapScale <= controlScale) {//图片比例小于控件的

                layoutParams.height = simpleDraweeView.getMeasuredHeight();
                layoutParams.width = bgBitmap.getWidth() * simpleDraweeView.getMeasuredHeight() / bgBitmap.getHeight();
            } else {
                layoutParams.width = simpleDraweeView.getMeasuredWidth();
                layoutParams.height = bgBitmap.getHeight() * simpleDraweeView.getMeasuredWidth() / bgBitmap.getWidth();
            }
            frameLayout.setLayoutParams(layoutParams);
            // Set up here, not in initView, because the measured sizes are only known once the
            // window has focus. Only the first focus gain does it, so a later one keeps the
            // user's placement and scale.
            if (qrcodeImage == null) {
                initqrcodeData();
            }
        }
    }

    private void initqrcodeData() {
        // Set up only once; later taps on the code turn editing back on.
        qrcodeImage =  findViewById(R.id.SingleTouchView);
        qrcodeImage.setEditable(true);//使能够编辑
        qrcodeImage.resetCenterPoint();//重置二维码显示区域
        if (PerfectQrCodeActivity.allBitmap != null) {
            qrcodeImage.setImageBitamp(PerfectQrCodeActivity.allBitmap);//设置二维码
        }

        qrcodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qrcodeImage.setEditable(true);
            }
        });
    }

    public void goBack(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public void goNext(View view) {
        if (view.getId() == R.id.btn_next) {//合并二维码与海报图
            // Maps view units to picture pixels. For example, a 1000-wide picture shown in a
            // 960-wide frame gives xScale of about 1.04, so an offset of 100 becomes about 104
            // pixels.
            float xScale = bgBitmap.getWidth() * 1.0f / layoutParams.width;//比例等于图片的宽度/控件显示区域的宽度
            float yScale = bgBitmap.getHeight() * 1.0f / layoutParams.height;

            float mScale = qrcodeImage.getImageScale();//获取二维码当前的缩放比例
            float offsetY = qrcodeImage.getBitmapOffsetY() * yScale;//获取二维码顶部距离控件显示区域顶部的距离，乘以高的缩放比例相当于二维码最上面的点距离海报图的距离
            float offsetX = qrcodeImage.getBitmapOffsetX() * xScale;

            // Only xScale sets the size. The frame keeps the picture's ratio, so xScale and yScale
            // differ only by integer rounding.
            float fScale = mScale * xScale;//二维码真实的缩放比例
            posterBitmap = BitmapUtil.mergePostBitmap(qrcodeImage.getBitmap(), bgBitmap, offsetX, offsetY, fScale);
            // A null merge keeps this screen open with a toast, so the caller sees RESULT_OK only
            // when a bitmap exists.
            if (posterBitmap != null) {
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(getString(R.string.label_image_err_to_choose));
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background leaves edit mode, and tapping the code enters it again.
                qrcodeImage.setEditable(false);
            }
        });
    }

    @Override
    protected int getContainerId() {
        return R.layout.ac_post_image_layout;
    }
}
