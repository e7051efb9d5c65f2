/*
 * Downloads files over HTTP on a new thread per call and reports each result through EventBus,
 * choosing the key from the caller's tag string. downLoadFiles handles one bean of a batch. It
 * saves the image to a folder on external storage, records the file in the bean and increments the
 * shared static count. The success event goes out when count reaches the caller's allSize, from
 * the thread whose download brings it there. downLoad fetches a single file into a file from
 * FileUtil and posts it, or null on failure. Tags other than the strings compared in the code post
 * nothing, and all posts come from the download threads.
 */
package com.ellano.qrcodeapp.utils;

import android.content.Context;
import android.os.Environment;

import com.leo.libqrcode.chf.ArtQrcodeBean;
import com.ellano.chflibrary.bean.EventBusBean;
import com.ellano.chflibrary.utlis.DebugUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class DownLoadFileUtil {

    /**
     * Counts finished downloads across all downLoadFiles calls and is compared to allSize after
     * each file. This class never resets it. The download threads change it only while holding
     * the DownLoadFileUtil class lock.
     */
    public static int count = 0;

    /**
     * downLoad posts under EVENTBUS_POST_KEY, EVENTBUS_POST_KEY_2, EVENTBUS_POST_KEY_THIED_PLARM
     * and EVENTBUS_POST_KEY_WEBVIEW. downLoadFiles posts under EVENTBUS_POST_KEY_NO_RETURN,
     * EVENTBUS_POST_KEY_NO_RETURN2 and EVENTBUS_POST_KEY_NO_RETURN_THIED_PLARM.
     */
    public static final String EVENTBUS_POST_KEY="EVENTBUS_POST_DOWMLOAD";
    public static final String EVENTBUS_POST_KEY_2="EVENTBUS_POST_DOWMLOAD2";
    public static final String EVENTBUS_POST_KEY_3="EVENTBUS_POST_DOWMLOAD3";
    public static final String EVENTBUS_POST_KEY_4="EVENTBUS_POST_DOWMLOAD4";
    //我的模板下载
    public static final String EVENTBUS_POST_KEY_MY_MODULE="EVENTBUS_POST_KEY_MY_MODULE";
    //热门模板下载
    public static final String EVENTBUS_POST_KEY_HOT_MODULE="EVENTBUS_POST_KEY_HOT_MODULE";
    //详情页模板下载
    public static final String EVENTBUS_POST_KEY_MODULE_DETAIL="EVENTBUS_POST_KEY_MODULE_DETAIL";

    public static final String EVENTBUS_POST_KEY_THIED_PLARM="EVENTBUS_POST_KEY_THIED_PLARM";
    public static final String EVENTBUS_POST_KEY_WEBVIEW="EVENTBUS_POST_KEY_WEBVIEW";

    //我的模板没有回调下载
    public static final String EVENTBUS_POST_KEY_NO_RETURN_MY_MODULE="EVENTBUS_POST_KEY_NO_RETURN_MY_MODULE";
    public static final String EVENTBUS_POST_KEY_NO_RETURN_HOT_MODULE="EVENTBUS_POST_KEY_NO_RETURN_HOT_MODULE";
    public static final String EVENTBUS_POST_KEY_NO_RETURN_MODULE_DETAIL="EVENTBUS_POST_KEY_NO_RETURN_MODULE_DETAIL";

    public static final String EVENTBUS_POST_KEY_NO_RETURN_THIED_PLARM="EVENTBUS_POST_KEY_NO_RETURN_THIED_PLARM";


    public static final String EVENTBUS_POST_KEY_NO_RETURN="EVENTBUS_POST_KEY_NO_RETURN";
    public static final String EVENTBUS_POST_KEY_NO_RETURN2="EVENTBUS_POST_KEY_NO_RETURN2";
    public static final String EVENTBUS_POST_KEY_NO_RETURN3="EVENTBUS_POST_KEY_NO_RETURN3";
    public static final String EVENTBUS_POST_KEY_NO_RETURN4="EVENTBUS_POST_KEY_NO_RETURN4";

    /**
     * Saves the bean's image under qrcode_small_picture on external storage and records the file
     * in the bean. One event with value 1 is posted only when count reaches allSize, so count must
     * be 0 when a batch starts for the comparison to hit. Each file that fails posts one with 0.
     */
    public static void downLoadFiles(final Context context, final ArtQrcodeBean bean, final int allSize,final String tag) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                File needFile = null;
                try {
                    URL url = new URL(bean.getImg_url());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    // The read timeout is 10 * 60 * 1000 ms, ten minutes without data; no connect
                    // timeout is set here.
                    conn.setReadTimeout(10 * 60 * 1000);
                    conn.connect();
                    // Any status other than 200 is reported as a failure, as below.
                    if (conn.getResponseCode() == 200) {
                        InputStream inputStream = conn.getInputStream();
                        FileOutputStream fos = null;
                        if (inputStream != null) {
                            //创建一个文件夹
                            String path = Environment.getExternalStorageDirectory().toString()+"/qrcode_small_picture";
                            File fileFoder = new File(path);
                            if (!fileFoder.exists()) {
                                fileFoder.mkdirs();
                            }
                            //创建一个文件
                            needFile = new File(fileFoder, "art_img_"+bean.getRule()+"_"+System.currentTimeMillis()+".png");
                            //下载文件
                            fos = new FileOutputStream(needFile);
                            byte[] b = new byte[1024];
                            int len = 0;
                            // Copies the body in 1024-byte chunks until read returns -1.
                            while ((len = inputStream.read(b)) != -1) {
                                fos.write(b, 0, len);
                            }

                            // The bean holds its file before it is counted. So when count reaches
                            // allSize, every counted bean already has its file, and the lock makes
                            // those writes visible to the thread that posts.
                            bean.setFile(needFile);
                            int done;
                            // Incrementing under the class lock keeps concurrent threads from
                            // losing updates, and copying the new value into done gives each
                            // thread its own result. Starting from 0 with allSize 3, the threads
                            // get 1, 2 and 3, and only the third posts.
                            synchronized (DownLoadFileUtil.class) {
                                done = ++count;
                            }

                            // If a file fails, count stops short and no success event comes:
                            // allSize 3 with one failure leaves count at 2. An allSize of 0 or
                            // less never matches, since done is at least 1. A count left at 2 from
                            // an earlier batch makes a new batch of 2 reach 3 and 4 and never
                            // match.
                            if (done==allSize) {
                                //url回传eventbus
                                if (tag.equals("HomeFragment")){
                                    EventBusBean<Integer> mBean = new EventBusBean<Integer>(EVENTBUS_POST_KEY_NO_RETURN, 1);
                                    EventBus.getDefault().post(mBean);
                                }else if (tag.equals("PerfectQrCodeActivity")){
                                    EventBusBean<Integer> mBean1 = new EventBusBean<Integer>(EVENTBUS_POST_KEY_NO_RETURN2, 1);
                                    EventBus.getDefault().post(mBean1);
                                }else if (tag.equals("EditThirdPlarmActivity")){
                                    EventBusBean<Integer> mBean1 = new EventBusBean<Integer>(EVENTBUS_POST_KEY_NO_RETURN_THIED_PLARM, 1);
                                    EventBus.getDefault().post(mBean1);
                                }
                            }
                        }
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                            inputStream.close();
                        }
                        conn.disconnect();
                    } else {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }

                } catch (Exception e) {
                    // A failure is printed, a partly written file is removed, and the batch's
                    // waiter gets the event with 0 instead of 1.
                    e.printStackTrace();
                    // The file is removed only if it was created and not yet stored in the bean. A
                    // failure after setFile, such as on close, keeps the file.
                    if (needFile != null && bean.getFile() != needFile) {
                        needFile.delete();
                    }
                    // Unlike success, a failure event goes out for every failing file, so one
                    // batch can produce several 0 events.
                    if (tag.equals("HomeFragment")){
                        EventBus.getDefault().post(new EventBusBean<Integer>(EVENTBUS_POST_KEY_NO_RETURN, 0));
                    }else if (tag.equals("PerfectQrCodeActivity")){
                        EventBus.getDefault().post(new EventBusBean<Integer>(EVENTBUS_POST_KEY_NO_RETURN2, 0));
                    }else if (tag.equals("EditThirdPlarmActivity")){
                        EventBus.getDefault().post(new EventBusBean<Integer>(EVENTBUS_POST_KEY_NO_RETURN_THIED_PLARM, 0));
                    }
                }

            }
        }).start();
    }

    /**
     * Writes the url's body to the file FileUtil creates for fileName and posts that File under a
     * key chosen by tag, or null if the download fails. Events are posted from the download thread.
     */
    public static void downLoad(final Context context, final String url, final String fileName, final String tag) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Uses the same request pattern and ten-minute read timeout as downLoadFiles. Here
                // success posts the File, and failure posts null, under one key per tag.
                try {
                    URL u = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    conn.setReadTimeout(10 * 60 * 1000);
                    conn.setDoInput(true);
                    conn.connect();
                    if (conn.getResponseCode() == 200) {
                        InputStream inputStream = conn.getInputStream();
                        FileOutputStream fos = null;
                        if (inputStream != null) {
                            // FileUtil decides where the file for fileName is created.
                            File needFile = new FileUtil().createFile(fileName);
                            fos = new FileOutputStream(needFile);
                            byte[] b = new byte[1024];
                            int len = 0;
                            while ((len = inputStream.read(b)) != -1) {
                                fos.write(b, 0, len);
                            }
                            //url回传eventbus
                            if (tag.equals("HomeFragment")) {
                                EventBusBean<File> mBean = new EventBusBean<File>(EVENTBUS_POST_KEY, needFile);
                                EventBus.getDefault().post(mBean);
                            } else if (tag.equals("PerfectQrCodeActivity")) {
                                EventBusBean<File> mBean1 = new EventBusBean<File>(EVENTBUS_POST_KEY_2, needFile);
                                EventBus.getDefault().post(mBean1);
                            }else if (tag.equals("EditThirdPlarmActivity")){
                                EventBusBean<File> mBean1 = new EventBusBean<File>(EVENTBUS_POST_KEY_THIED_PLARM, needFile);
                                EventBus.getDefault().post(mBean1);
                            }else if (tag.equals("WebViewActivity")){
                                EventBusBean<File> mBean1 = new EventBusBean<File>(EVENTBUS_POST_KEY_WEBVIEW,needFile);
                                EventBus.getDefault().post(mBean1);
                            }
                        }
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                            inputStream.close();
                        }
                        conn.disconnect();
                    } else {
                        // Non-200 responses are logged and then reported like any other failure.
                        DebugUtil.debug("文件下载--响应码不是200");
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                } catch (Exception e) {
                    // A failure is printed and the caller gets its event with a null file.
                    e.printStackTrace();
                    if (tag.equals("HomeFragment")) {
                        EventBus.getDefault().post(new EventBusBean<File>(EVENTBUS_POST_KEY, null));
                    } else if (tag.equals("PerfectQrCodeActivity")) {
                        EventBus.getDefault().post(new EventBusBean<File>(EVENTBUS_POST_KEY_2, null));
                    }else if (tag.equals("EditThirdPlarmActivity")){
                        EventBus.getDefault().post(new EventBusBean<File>(EVENTBUS_POST_KEY_THIED_PLARM, null));
                    }else if (tag.equals("WebViewActivity")){
                        EventBus.getDefault().post(new EventBusBean<File>(EVENTBUS_POST_KEY_WEBVIEW, null));
                    }
                }


            }
        }).start();


    }


}
