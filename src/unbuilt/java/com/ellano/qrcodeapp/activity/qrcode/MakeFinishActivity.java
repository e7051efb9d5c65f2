/*
 * Shows the finished QR code or merged poster, saves it to the device gallery and offers sharing.
 * initView picks the source: a non-null PerfectQrCodeActivity.qrcodeFile is loaded by Uri and
 * inserted as a file, otherwise PostImageActivity.posterBitmap is shown and inserted as a bitmap.
 * A media scan broadcast follows, and the title reports whether the insert returned a Uri. The
 * share button uses the same choice of source. A gallery pick here starts PostImageActivity for a
 * result, and the merged bitmap it produces replaces the shown image.
 */
package com.ellano.qrcodeapp.activity.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.ellano.chflibrary.base.BaseActivity;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.utils.PictureManager;
import com.ellano.qrcodeapp.utils.ShareUtil;

import java.lang.ref.WeakReference;

/**
 * 制作完成
 */
public class MakeFinishActivity extends BaseActivity {

    private ImageView imageViewQrCode;
    private TextView tvRight;
    /**
     * Static reference to the current instance, read by the share click.
     */
    private static WeakReference<Activity> weakReference;
    /**
     * Gallery Uri of the inserted poster. It is set only on the bitmap path and is shared when
     * there is no file.
     */
    private Uri imgUri;

    @Override
    protected void initView() {
        weakReference = new WeakReference<Activity>(this);
        imageViewQrCode = findViewById(R.id.qrCode);
        String savedUri = null;
        if (PerfectQrCodeActivity.qrcodeFile != null) {
            Uri imUri;
            // From API 24, file Uris may not be exposed to other apps, so a FileProvider content
            // Uri is built; older versions use the plain file Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                imUri = FileProvider.getUriForFile(this, "com.rallabex.qrcode", PerfectQrCodeActivity.qrcodeFile);
            } else {
                imUri = Uri.fromFile(PerfectQrCodeActivity.qrcodeFile);
            }

            Glide.with(this)
                    .load(imUri)
                    .into(imageViewQrCode);
            try {
                // A failed insert is logged and shown in the title; the album refresh still runs.
                savedUri = MediaStore.Images.Media.insertImage(getContentResolver(),
                        PerfectQrCodeActivity.qrcodeFile.getAbsolutePath(), PerfectQrCodeActivity.qrcodeFile.getName(), null);

            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshAlbum(imUri);
        } else {
            // This branch expects PostImageActivity to have set posterBitmap before this screen
            // opens.
            imageViewQrCode.setImageBitmap(PostImageActivity.posterBitmap);
            //刷新mediastore
            // insertImage returns null when the insert fails, which leaves imgUri null.
            savedUri = MediaStore.Images.Media.insertImage(
                    getContentResolver(), PostImageActivity.posterBitmap, "二维码", "我刚做了个二维码，扫一下呗~");
            imgUri = savedUri == null ? null : Uri.parse(savedUri);
            refreshAlbum(imgUri);
        }
        ((TextView) findViewById(R.id.tv_actionbar_title)).setText(savedUri != null ? "保存成功" : getString(R.string.label_save_download_img_failue));
    }

    private void refreshAlbum(Uri imUri) {
        // Asks the media scanner to index the Uri so gallery apps list the new image.
        Intent picIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        picIntent.setData(imUri);
        sendBroadcast(picIntent);
    }

    @Override
    protected void setData() {
        findViewById(R.id.lin_right_text).setVisibility(View.VISIBLE);
        tvRight = findViewById(R.id.tv_edit_title);
        tvRight.setText("分享");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the same source initView displayed: the file when one exists, otherwise
                // the inserted gallery Uri.
                if (PerfectQrCodeActivity.qrcodeFile != null) {
                    ShareUtil.shareFile(weakReference.get(), PerfectQrCodeActivity.qrcodeFile);
                } else {
                    ShareUtil.shareFile(weakReference.get(), imgUri);
                }
            }
        });
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Both pick request codes land here. The picked image becomes the shared postImage
            // that PostImageActivity decodes.
            case PictureManager.REQUEST_CODE_PICK_PICTURE:
            case PictureManager.REQUEST_CODE_PICK_PICTURE_KITKAT://选择海报原始图片

                InputQrcodeContentActivity.postImage = data.getData();
                if (InputQrcodeContentActivity.postImage == null) {
                    showToast(getString(R.string.label_image_err_to_choose));
                    return;
                }

                // Request code 10 brings the merge result back to the case below.
                startActivityForResult(new Intent(MakeFinishActivity.this, PostImageActivity.class), 10);
                break;
            case 10:
                // PostImageActivity returns RESULT_OK only after a non-null merge, so the new
                // bitmap is shown and the merge prompt is hidden.
                if (PostImageActivity.posterBitmap != null) {
                    imageViewQrCode.setImageBitmap(PostImageActivity.posterBitmap);
                    findViewById(R.id.tv_merge).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Recycles the shared static poster once the screen is finished, not when it is only
        // recreated (e.g. on rotation). Nulling it afterwards keeps other screens from drawing a
        // recycled bitmap.
        if (isFinishing() && PostImageActivity.posterBitmap != null) {
            PostImageActivity.posterBitmap.recycle();
            PostImageActivity.posterBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getContainerId() {
        return R.layout.ac_make_finish;
    }
}
