/*
 * Builds an AwesomeQR render option with fixed colours, rounded patterns and a logo, then picks an
 * animated GIF background, a still background or none, and renders it on a new thread. A static
 * Handler receives the result and posts it to EventBus under RESULT_RenderResult, so callers learn
 * of the outcome only through that event. When a GIF background cannot be read, no render starts.
 * A toast is shown instead, and the dialog is dismissed if one was passed.
 */
package com.ellano.qrcodeapp.utils;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.github.sumimakito.awesomeqr.AwesomeQrRenderer;
import com.github.sumimakito.awesomeqr.RenderResult;
import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.background.GifBackground;
import com.github.sumimakito.awesomeqr.option.background.StillBackground;
import com.github.sumimakito.awesomeqr.option.color.Color;
import com.github.sumimakito.awesomeqr.option.logo.Logo;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ellano.chflibrary.bean.EventBusBean;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.activity.qrcode.param.QrcodeParams;

import iknow.android.utils.BaseUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class BackGroundQrcodeUtils {

    public static final String RESULT_RenderResult = "RESULT_RenderResult";

    /**
     * Created when the class is first initialized and bound to that thread's Looper, so posts
     * happen on that thread. Every message is posted whatever its what, with msg.obj as the value.
     */
    private static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            EventBusBean<RenderResult> mBean = new EventBusBean<RenderResult>(RESULT_RenderResult, (RenderResult) msg.obj);
            EventBus.getDefault().post(mBean);
        }
    };

    public static void createQrcode(final String content, Bitmap bitmap, Uri gifUri, Dialog dialog) {
        final RenderOption renderOption = new RenderOption();
        renderOption.setContent(content);
        renderOption.setSize(QrcodeParams.qrcode_size);
        renderOption.setBorderWidth(20);
        // Level M lets a reader recover roughly 15 percent of damaged codewords.
        renderOption.setEcl(ErrorCorrectionLevel.M);
        renderOption.setPatternScale(0.35f);
        renderOption.setRoundedPatterns(true);
        renderOption.setClearBorder(true);
        Logo logo = new Logo();
        // The same bitmap serves as the logo and, when there is no GIF, as the still background
        // too.
        logo.setBitmap(bitmap);
        renderOption.setLogo(logo);
        Color color = new Color();
        // Opaque white, and the background colour is fully transparent.
        color.setLight(android.graphics.Color.WHITE);
        color.setDark(0xFF000000);
        color.setBackground(0x00000000);
        color.setAuto(false);
        renderOption.setColor(color);
        boolean canRender = true;
        // The GIF takes precedence over the bitmap. With both null, no background is set and
        // rendering still runs.
        if (null != gifUri) {
            GifBackground background = new GifBackground();
            File inputFile = new File(gifUri.getPath());

            background.setInputFile(inputFile);
            background.setOutputFile(new File(BaseUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), ""
                    + System.currentTimeMillis() + "_myqrcode.gif"));
            // The decoded GIF frame is used only to check that the file is readable and to size
            // the clip; a null result stops the render.
            Bitmap rawBitmap = BitmapFactory.decodeFile(inputFile.getAbsolutePath());
            if (rawBitmap != null) {
                // The clipping square takes the shorter side: a 400 by 300 frame gives a 300 by
                // 300 square from the top-left corner.
                int size = rawBitmap.getWidth() > rawBitmap.getHeight() ? rawBitmap.getHeight() : rawBitmap.getWidth();
                background.setClippingRect(new Rect(0, 0, size, size));
                background.setAlpha(1f);
                // The later call sets the value in effect, 0.9.
                background.setAlpha(0.9f);
                renderOption.setBackground(background);
            } else {
                canRender = false;
            }
        } else if (null != bitmap) {
            StillBackground stillBackground = new StillBackground();
            stillBackground.setBitmap(bitmap);
            stillBackground.setClippingRect(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            stillBackground.setAlpha(0.9f);
            // Here the later call leaves the background fully opaque.
            stillBackground.setAlpha(1f);//1完全不透明 0完全透明
            renderOption.setBackground(stillBackground);
        }
        if (canRender) {
            new Thread(new Runnable() { // 注意不要在UI线程调用
                @Override
                public void run() {
                    try {
                        // A render exception is printed and posted as a null result, which
                        // listeners take as a failed render.
                        RenderResult render = AwesomeQrRenderer.render(renderOption);
                        Message msg = Message.obtain();
                        // The handler ignores this code.
                        msg.what = 1;
                        msg.obj = render;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        } else {
            ToastUtils.showToast("该图片下载异常，请从相册选取");
            if (null!=dialog){
                dialog.dismiss();
            }
        }

    }

}
