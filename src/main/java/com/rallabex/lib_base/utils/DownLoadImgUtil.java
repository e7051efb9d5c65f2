/*
 * Fetches images over HTTP on a new thread, decodes them into a Bitmap, and hands results back
 * through a Handler that turns message codes into toasts or EventBus posts. It also writes bitmaps
 * as full-quality PNG files. Each public method stores its context. The download or save then
 * stores the bitmap or file in a field before sending a message, and the handler reads that field
 * on its own thread. Because the fields belong to the instance, the handler sees whatever values
 * they hold when it runs, and each instance owns one Handler.
 */
package com.rallabex.lib_base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.rallabex.lib_base.R;
import com.rallabex.lib_base.bean.EventBusBean;
import com.rallabex.qrcode.ui.MakeFinishActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络图片下载工具类
 */

public class DownLoadImgUtil {

    /**
     * Key for the RETURN_SUCCESS post, whose value is the downloaded bitmap or null.
     */
    public static final String EVENTBUS_POST_KEY = "EVENTBUS_POST_KEY";
    public static final String EVENTBUS_POST_CHANGE_KEY = "EVENTBUS_POST_CHANGE_KEY";
    public static final String EVENTBUS_POST_CHANGE_KEY_MAKE_FINISH = "EVENTBUS_POST_CHANGE_KEY_MAKE_FINISH";
    //用于分类通知类型表示
    public static final String EVENTBUS_POST_KEY_MORE = "EVENTBUS_POST_KEY_MORE";
    public static final String EVENTBUS_POST_KEY_QRCODE_DETAIL = "EVENTBUS_POST_KEY_QRCODE_DETAIL";

    public static final int TYPE_LOGO = 10;
    public static final int TYPE_BACKGROUND = 11;
    public static final int TYPE_MODULE = 12;
    public static final int TYPE_BACKGROUND_GIF = 13;

    /**
     * Message codes the handler switches on. In this class, returnBitMap(String) sends
     * RETURN_SUCCESS, saveImageToPhotos sends SAVE_SUCCESS and saveBitmapToFile sends
     * CHANGE_IMAGE_SUCCESS.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    private static final int RETURN_SUCCESS = 3;
    private static final int CHANGE_IMAGE_SUCCESS = 4;


    /**
     * The handler reads this for toast strings and to choose the post key, so it must be set
     * before the message that uses it is sent.
     */
    private Context context;
    private Bitmap bitmap;
    private String tag;

    /**
     * Set by saveBitmapToFile before its message is sent, and posted by the CHANGE_IMAGE_SUCCESS
     * case.
     */
    private File needFile;

    public static DownLoadImgUtil newInstance(){
        return new DownLoadImgUtil();
    }

    /**
     * The result reaches listeners as the EVENTBUS_POST_KEY post, made on the handler's thread. A
     * failed download or an undecodable body still posts, with a null bitmap.
     */
    public void urlToBitMap(final Context context, final String imgUrl, final String tag){
        this.context = context;
        this.tag  = tag;
        new Thread(new Runnable() {
            @Override
            public void run() {

                bitmap = returnBitMap(imgUrl);

            }
        }).start();

    }
    /**
     * type must be one of the TYPE_ codes, because it is used as the message code; the handler
     * posts nothing for them, as nothing here listens. Passing 0 to 4 would
     * trigger those branches instead.
     */
    public void urlToBitMap(final Context context,final String imgUrl,final int type){
        this.context = context;
        new Thread(new Runnable() {
            @Override
            public void run() {

                bitmap = returnBitMap(imgUrl,type);
            }
        }).start();
    }


    /**
     * Writes a PNG named from the current millisecond time into the app's external Pictures
     * folder, then asks the media scanner to index it. On an I/O failure the stack trace is
     * printed and no message is sent, so no toast appears.
     */
    public void saveImageToPhotos(Context context, Bitmap bmp) {
        this.context = context;
        // 首先保存图片
        File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdir creates only this last folder level.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            // Sent only after the file is closed and the scan is requested.
            mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this instance, so
     * handleMessage runs there and not on the download thread. A thread without a Looper cannot
     * construct the instance.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    ToastUtils.showToast(context.getString(R.string.label_save_download_img_success));
                    break;
                case SAVE_FAILURE:
                    ToastUtils.showToast(context.getString(R.string.label_save_download_img_failue));
                    break;
                case SAVE_BEGIN:
                    ToastUtils.showToast(context.getString(R.string.label_start_download_img));
                    break;
                case RETURN_SUCCESS:
                    // The bitmap field is set before the message is sent and read when it is handled.
                    EventBusBean<Bitmap> bitmapBean = new EventBusBean<Bitmap>(EVENTBUS_POST_KEY, bitmap);
                    EventBus.getDefault().post(bitmapBean);
                    break;
                case CHANGE_IMAGE_SUCCESS:
                    // The key depends on whether the context is the finish screen, so subscribers
                    // there and elsewhere receive separate events.
                    EventBusBean<File> fileBean = new EventBusBean<File>(context instanceof MakeFinishActivity ? EVENTBUS_POST_CHANGE_KEY_MAKE_FINISH : EVENTBUS_POST_CHANGE_KEY, needFile);
                    EventBus.getDefault().post(fileBean);
                    break;

            }
        }
    };

    /**
     * type only sets the file extension; the bytes are always PNG. A null bitmap returns without
     * any event. On success, needFile is posted under EVENTBUS_POST_CHANGE_KEY, or under
     * EVENTBUS_POST_CHANGE_KEY_MAKE_FINISH when context is the finish screen.
     */
    public void saveBitmapToFile(Context context, Bitmap bitmap,String type) {

        if (bitmap == null) {
            return;
        }


        this.context = context;
        // 首先保存图片
        File appDir = new File(FileUtils.getSaveDirPath(context));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + "."+type;
        needFile = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(needFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            mHandler.obtainMessage(CHANGE_IMAGE_SUCCESS).sendToTarget();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a connection, decodes the body with BitmapFactory, then closes the stream and
     * disconnects. A malformed URL, an I/O error or a body that does not decode all leave the
     * result null. The field update and the RETURN_SUCCESS message happen in every case.
     */
    private Bitmap returnBitMap(String url) {
        Bitmap bitmap = null;
        try {
            URL fileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.bitmap = bitmap;
        mHandler.obtainMessage(RETURN_SUCCESS).sendToTarget();
        return bitmap;
    }

    /**
     * Same download as above, but the caller's value becomes the message code, so the handler's
     * branch depends on what the caller passes.
     */
    private Bitmap returnBitMap(String url,int what) {
        Bitmap bitmap = null;
        try {
            URL fileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.bitmap = bitmap;
        mHandler.obtainMessage(what).sendToTarget();
        return bitmap;
    }
}
