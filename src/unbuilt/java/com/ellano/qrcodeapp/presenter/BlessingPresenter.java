/*
 * Builds a shareable bless page link and uploads files for it. request sends the chosen
 * background, colors, text, sender, cover, music and button name, and hands back the returned URL.
 * upload posts one file as a multipart part and hands back the URL where it was stored. Both show
 * loading before sending, run on the IO scheduler with main-thread callbacks and register their
 * Disposable with addSubscribe. A ret of 200 is success; any other ret shows the envelope's msg as
 * a toast.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.api.UploadFileRetrofitServiceManager;
import com.ellano.qrcodeapp.bean.BlessUrlBean;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.contract.BlessingContract;
import com.ellano.qrcodeapp.utils.MimeTypesTools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BlessingPresenter extends BasePresenter<BlessingContract.IViewListener> implements BlessingContract.IPresenterListener {
    @Override
    public void request(int background_id, int origin_color, String fore_color, String bless,
                        String from_name, String cover_main, long musicId, String musicName,
                        String buttonName) {
        showLoading();
        // After the two fixed leading arguments the parameters are sent in declaration order.
        // origin_color stays an int while fore_color is already a String, and musicId is a long
        // turned into text, so 12 becomes "12".
        RetrofitServiceManager.getInstance().getApi().getExpressShow("", "V3.Qrexpress.QrExpressLink",
                background_id, origin_color, fore_color, bless, from_name, cover_main, musicId+"",musicName,buttonName
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<BlessUrlBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<BlessUrlBean> bean) {
                        hideLoading();
                        if (bean.getRet() == 200) {
                            // Success passes only the BlessUrlBean's url to the view.
                            mViewLister.sucess(bean.getDataBean().getUrl());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is cleared on error too, but the view gets no callback, so it
                        // stays as it was.
                        hideLoading();
                        DebugUtil.debug(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }



    @Override
    public void upload(File file) {
        // Unlike ActionCodePresenter's upload, this one shows loading first and hides it in onNext
        // and onError.
        showLoading();
        String mimeType = MimeTypesTools.getMIMEType(file);
        DebugUtil.debug("type= " + mimeType);
        // The detected MIME type becomes the media type of the file's request body.
        RequestBody body = RequestBody.create(MediaType.parse(mimeType), file);
        // The field name is "file", and getOsDisplay percent-encodes the name only when it holds
        // multi-byte characters.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", getOsDisplay(file.getName()), body);
        // The upload runs on the IO scheduler, and its result comes back on the main thread for
        // the toast or view call.
        UploadFileRetrofitServiceManager.getInstance().getApi().uploadImgWithMoreFile(part)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<FlagBean> bean) {
                        hideLoading();
                        if (bean.getRet() == 200) {
                            // A ret of 200 alone is not enough: a data bean code of 1 shows that
                            // bean's msg, and only another code passes the URL to
                            // uploadFileSucess.
                            if (bean.getDataBean().getCode() == 1){
                                ToastUtils.showToast(bean.getDataBean().getMsg());
                            }else {
                                mViewLister.uploadFileSucess(bean.getDataBean().getUrl());
                            }
                        } else {
                            // A failed envelope shows its own msg, not the data bean's.
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A timeout, or an error with no message, shows a fixed poor-network
                        // message; any other error shows its own message.
                        if (e.getMessage() == null || e.getMessage().contains("timeout")){
                            ToastUtils.showToast("当前网络信号差");
                        }else {
                            ToastUtils.showToast(e.getMessage());
                        }
                        // The message is logged after the toast, whichever branch was taken.
                        DebugUtil.debug(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Keeps the name when its character and byte counts match, otherwise returns its UTF-8
     * URL-encoding, and falls back to an empty string if encoding throws. For example, "bg.png"
     * has 6 characters and 6 bytes and is returned as is.
     */
    private String getOsDisplay(String fileName) {
        String name = fileName;
        // getBytes uses the default charset, UTF-8 on Android, so one non-ASCII character is
        // enough to make the byte count larger.
        if (fileName.length() < fileName.getBytes().length) {
            try {
                name = URLEncoder.encode(fileName, "utf-8");
            } catch (Exception e) {
                name = "";
                e.printStackTrace();
            }
        }

        return name;
    }
}
