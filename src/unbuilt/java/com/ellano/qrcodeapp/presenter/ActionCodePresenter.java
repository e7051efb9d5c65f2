/*
 * Drives the live-code screen through its view contract. It uploads a file as a multipart part,
 * creates or updates a live code from a type and contents, and fetches a free-use count. Each
 * request runs on RxJava's IO scheduler with callbacks on the main thread, and hands its
 * Disposable to the inherited addSubscribe. A response whose ret is 200 counts as success, and its
 * data bean's fields go to mViewLister; any other ret shows the envelope's msg as a toast. Create
 * and update first log an analytics event chosen by type.
 */
package com.ellano.qrcodeapp.presenter;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.App;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.api.UploadFileRetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.contract.ActionCodeContract;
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

public class ActionCodePresenter extends BasePresenter<ActionCodeContract.IViewListener> implements ActionCodeContract.IPresenterListener {
    @Override
    public void upload(File file) {
        // The MIME type from MimeTypesTools becomes the part's media type, so the server sees the
        // same type the app detected.
        String mimeType = MimeTypesTools.getMIMEType(file);
        DebugUtil.debug("type= " + mimeType);
        RequestBody body = RequestBody.create(MediaType.parse(mimeType), file);
        // The form field is always named "file", and the filename goes through getOsDisplay so
        // that a name with multi-byte characters is percent-encoded before it goes into the
        // multipart header.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", getOsDisplay(file.getName()), body);
        // subscribeOn puts the upload on the IO scheduler and observeOn moves every callback back
        // to the main thread, where toasts and view calls are made.
        UploadFileRetrofitServiceManager.getInstance().getApi().uploadImgWithMoreFile(part)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the inherited addSubscribe, as every request
                        // in these presenters does.
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<FlagBean> bean) {
                        // There are two levels of status: ret on the envelope, then code on the
                        // data bean. Only ret 200 with a code other than 1 counts as a finished
                        // upload, so only then does the URL go to sucess; code 1 shows the data
                        // bean's own msg instead.
                        if (bean.getRet() == 200) {
                            if (bean.getDataBean().getCode() == 1){
                                ToastUtils.showToast(bean.getDataBean().getMsg());
                            }else {
                                mViewLister.sucess(bean.getDataBean().getUrl());
                            }
                        } else {
                            // A non-200 envelope shows the envelope's msg, not the data bean's.
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A timeout, or a failure with no message, shows a fixed poor-network
                        // message instead of the raw exception text.
                        if (e.getMessage() == null || e.getMessage().contains("timeout")){
                            ToastUtils.showToast("当前网络信号差");
                        }else {
                            ToastUtils.showToast(e.getMessage());
                        }
                        // The raw exception message is logged in both branches, even when it is
                        // null.
                        DebugUtil.debug(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Returns the name unchanged when its byte count equals its character count, otherwise its
     * UTF-8 URL-encoding. For example, "a.jpg" has 5 characters and 5 bytes and is kept, while a
     * name containing one Chinese character has more bytes than characters and comes back
     * percent-encoded, with any space turned into '+'. If encoding throws, the name becomes an
     * empty string.
     */
    private String getOsDisplay(String fileName) {
        String name = fileName;
        // String.getBytes uses the platform default charset, which is UTF-8 on Android, so any
        // non-ASCII character makes the byte count exceed the character count.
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
    @Override
    public void addLiveCode(Context context,String contents, String type) {
        // The analytics event for type is logged before the loading indicator is shown and the
        // request is sent.
        umAnalysis(context,type);
        showLoading();

        // After the empty first argument and the fixed "V3.Livecode.AddLiveCode" string, the call
        // sends App.UMID, type and contents, in that order.
        RetrofitServiceManager.getInstance().getApi().addLiveCode("", "V3.Livecode.AddLiveCode", App.UMID, type,contents)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<FlagBean> bean) {
                        // hideLoading runs in onNext, onError and onComplete, so the indicator is
                        // cleared whichever way the request ends.
                        hideLoading();
                        if (bean.getRet() == 200) {
                            // On success the view gets the new code's lid and its URL string from
                            // the data bean.
                            mViewLister.addSucess(bean.getDataBean().getLid(),bean.getDataBean().getUrlString());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        DebugUtil.debug(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Maps a type string to a fixed event name: "1" text, "2" url, "3" picture, "4" sound, "5"
     * video, "6" file. Any other value, such as "7", matches no case and logs nothing. A null type
     * throws NullPointerException, because a switch on a String dereferences it.
     */
    private void umAnalysis(Context context,String albumType) {
        switch (albumType){
            case "1":
                MobclickAgent.onEvent(context, "Text_flexible");
                break;
            case "2":
                MobclickAgent.onEvent(context, "url_flexible");
                break;
            case "3":
                MobclickAgent.onEvent(context, "picture_function");
                break;
            case "4":
                MobclickAgent.onEvent(context, "sound_function");
                break;
            case "5":
                MobclickAgent.onEvent(context, "video_function");
                break;
            case "6":
                MobclickAgent.onEvent(context, "File_function");
                break;
        }
    }


    @Override
    public void updateLiveCode(Context context,int  id, String contents, String type) {
        // Same flow as addLiveCode, except that loading is shown before the analytics event is
        // logged.
        showLoading();
        umAnalysis(context, type);
        // The code's id goes last, after App.UMID, type and contents.
        RetrofitServiceManager.getInstance().getApi().updateLiveCode("", "V3.Livecode.UpdateLiveCode",
                App.UMID, type,contents ,id
                )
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
                            // Success passes the data bean's boolean flag, not a URL, to
                            // updateSucess.
                            mViewLister.updateSucess(bean.getDataBean().isFlag());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
    public void getFreeTimes() {
        // Sends only App.UMID after the two fixed arguments, and no loading indicator is shown
        // before it.
        RetrofitServiceManager.getInstance().getApi().getLiveCodeFreeCount("", "V3.Livecode.FreeTimes", App.UMID)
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
                            // The data bean's getNum value is passed as the remaining free count.
                            mViewLister.getFreeCountSucess(bean.getDataBean().getNum());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        DebugUtil.debug(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
