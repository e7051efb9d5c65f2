/*
 * Renders a styled QR code for content, optionally over an animated or still background, and
 * delivers the result through EventBus. createQrcode builds one RenderOption, chooses the GIF path
 * when fileUri is set, else the still path when bitmap is set, and otherwise renders with no
 * background. Rendering runs on a new thread, and the shared static handler then posts the
 * RenderResult under RESULT_RenderResult. If the GIF source cannot be decoded, nothing is rendered
 * or posted: a toast is shown and the dialog is dismissed.
 */
package com.leo.libqrcode.util;

import android.app.Dialog;
import android.content.Context;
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
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.leo.libqrcode.QrcodeParams;
import com.rallabex.lib_base.bean.EventBusBean;
import com.rallabex.lib_base.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class BackGroundQrcodeUtils {
        /**
         * EventBus key for render results; subscribers receive a null RenderResult when rendering
         * threw.
         */
        public static final  String RESULT_RenderResult="RESULT_RenderResult";
        /**
         * The no-argument Handler binds to the Looper of the thread that initializes this class,
         * so handleMessage runs on that thread, not on the render thread.
         */
        private static Handler handler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // message.what is not checked, and an empty message carries a null obj, so the
                // cast yields null.
                EventBus.getDefault().post(new EventBusBean<>(RESULT_RenderResult,(RenderResult) msg.obj));
            }
        };
        public  static void createQrcode(Context context, final String content, Bitmap bitmap, Bitmap netWorkBitmap, Uri fileUri, Dialog dialog){
            final RenderOption renderOption = new RenderOption();
            renderOption.setContent(content);
            renderOption.setSize(QrcodeParams.qrcode_size);
            renderOption.setBorderWidth(20);
            renderOption.setEcl(ErrorCorrectionLevel.M);
            renderOption.setPatternScale(0.35f);
            renderOption.setRoundedPatterns(true);
            renderOption.setClearBorder(true);
            Color color = new Color();
            color.setLight(android.graphics.Color.WHITE);
            color.setDark(android.graphics.Color.BLACK);
            color.setBackground(android.graphics.Color.TRANSPARENT);
            color.setAuto(false);
            renderOption.setColor(color);

            boolean ifToRender = true;

            // fileUri wins over bitmap when both are given.
            if (fileUri != null) {
                //animated background
                GifBackground background = new GifBackground();
                File file = new File(fileUri.getPath());
                background.setInputFile(file);
                background.setOutputFile(new File(
                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        System.currentTimeMillis()+ "_myqrcode.gif"
                ));

                // The decode is used only to size the clipping rect; a null result means the file
                // is unreadable as an image, which cancels the render.
                Bitmap backgroundBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if(backgroundBitmap==null) {
                    ifToRender = false;
                } else {
                    //determine clipping rect automatically
                    int edge = backgroundBitmap.getWidth() > backgroundBitmap.getHeight() ?
                            backgroundBitmap.getHeight() : backgroundBitmap.getWidth();
                    // The square's edge is the shorter side, taken from the top-left corner: an
                    // 800x600 image gives a 600x600 rect.
                    background.setClippingRect(new Rect(0, 0, edge, edge));
                    background.setAlpha(1f);
                    background.setAlpha(0.9f);
                    renderOption.setBackground(background);
                }
            } else if (bitmap != null) {
                //still background
                StillBackground background = new StillBackground();
                // The clip covers the whole bitmap, so no part of it is cut away.
                background.setBitmap(bitmap);
                //display a fixed rectangle on the background
                background.setClippingRect(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                background.setAlpha(0.9f);
                background.setAlpha(1.0f);
                renderOption.setBackground(background);
            }

            if (ifToRender) {
                // A failed render is printed and posted as a null result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The blocking render runs off the caller's thread; renderOption is
                            // final so the Runnable can capture it.
                            RenderResult result = AwesomeQrRenderer.render(renderOption);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = result;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    }
                }).start();
            } else {
                ToastUtils.showToast("该图片下载异常，请从相册选取");
                // The dialog is dismissed only on this path; when rendering starts, it stays open
                // here.
                if(dialog!=null){
                    dialog.dismiss();
                }

            }

        }
    }
