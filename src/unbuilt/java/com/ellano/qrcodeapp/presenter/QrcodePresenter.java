/*
 * Sends the QR-code screen's server calls through the shared Retrofit API and passes each parsed
 * reply back to the view. Every request runs on the RxJava io scheduler, is observed on the
 * Android main thread, and hands its Disposable to the base presenter through addSubscribe. A
 * reply counts as a success only when its ret code is 200. Then the matching mViewLister callback
 * gets the data; otherwise the server message is shown as a toast. uploadFile and request share
 * the static PerfectQrCodeActivity.uploading flag with that activity.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.App;
import com.ellano.qrcodeapp.activity.qrcode.PerfectQrCodeActivity;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.bean.ModuleBean;
import com.ellano.qrcodeapp.bean.QrcodeBgBean;
import com.ellano.qrcodeapp.bean.QrcodeLogoBean;
import com.ellano.qrcodeapp.contract.QrcodeContract;
import com.ellano.qrcodeapp.utils.FileUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QrcodePresenter extends BasePresenter<QrcodeContract.IViewListener> implements QrcodeContract.IPresenterListener {

    /**
     * 创建二维码
     *
     * @param map
     */
    @Override
    public void createQrcode(Map<String, String> map, int from) {

        // Creating and editing both go through the API method createQrcode, and both report to
        // mViewLister.success. Only the service name string differs between them. The from value
        // is passed through unchanged.
        RetrofitServiceManager.getInstance().getApi().createQrcode("", "V3.Qrmake.AddMakeRecord", map, from)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {


            @Override
            public void onSubscribe(Disposable d) {
                // Each observer in these presenters hands its Disposable to the base presenter
                // this way as soon as the subscription starts.
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<FlagBean> bean) {
                // The loading indicator is hidden before the ret check, so it goes away on both
                // the success path and the toast path. onComplete then hides it a second time.
                hideLoading();
                if (bean.getRet() == 200) {
                    // Only the boolean flag of the FlagBean reaches the view.
                    mViewLister.success(bean.getDataBean().isFlag());
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                hideLoading();
                // A network or parse failure is only logged, and the view gets no callback on this
                // path.
                DebugUtil.debug(e.getMessage());
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * 修改二维码
     *
     * @param map
     */
    @Override
    public void editQrcode(Map<String, String> map, int from) {
        // Same flow as createQrcode, with the edit service name in place of the add one.
        RetrofitServiceManager.getInstance().getApi().createQrcode("", "V3.Qrmake.EditMakeRecord", map, from)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {


            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<FlagBean> bean) {
                hideLoading();
                if (bean.getRet() == 200) {
                    mViewLister.success(bean.getDataBean().isFlag());
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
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
     * 类型1只在本地创建文件，类型2上传gif
     *
     * @param file
     */
    @Override
    public void uploadFile(File file, int fileType) {
        // fileType 1 only creates a local file named from the current time in milliseconds, in the
        // form <millis>_upload_img.jpg, and sends nothing. The passed file is not used on this
        // path. Any fileType other than 1 or 2 does nothing at all.
        if (fileType == 1) {
            new FileUtil().createFile(System.currentTimeMillis() + "_upload_img.jpg");
        } else if (fileType == 2) {
            // The flag is raised only here, where the upload starts. request() lowers it when the
            // upload ends in onError or onComplete.
            PerfectQrCodeActivity.uploading = true;
            request(file, fileType);
        }


    }

    private void request(File file, int fileType) {
        // The media type follows fileType: 1 gives image/jpg and 2 gives image/gif. uploadFile is
        // the only caller, and it passes only 2.
        RequestBody requestBody = null;
        if (fileType == 1) {
            requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

        } else if (fileType == 2) {
            requestBody = RequestBody.create(MediaType.parse("image/gif"), file);
        }
        // Wraps the body as the multipart form field "file" and keeps the local file name as the
        // upload name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitServiceManager.getInstance().getApi().uploadImg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseBean<FlagBean> t) {
                        // This observer never calls hideLoading, unlike the other requests in this
                        // class.
                        if (t.getRet() == 200) {
                            // The whole FlagBean is handed to uploadSucess, not just its flag.
                            mViewLister.uploadSucess(t.getDataBean());
                        } else {
                            ToastUtils.showToast(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugUtil.debug(e.getMessage());
                        PerfectQrCodeActivity.uploading = false;
                    }

                    @Override
                    public void onComplete() {
                        PerfectQrCodeActivity.uploading = false;
                    }
                });
    }

    /**
     * 获取所有最热模板
     */
    @Override
    public void getHotModuleList(int type) {
        // The type is sent as its decimal string, so 3 becomes "3". The trailing 0 is the only
        // argument that differs from ThirdPlarmPresenter's call to the same service, which passes
        // 1.
        RetrofitServiceManager.getInstance().getApi().getModuleList("", "V3.Qrtemplate.QrTplList", type + "", 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<List<ModuleBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<List<ModuleBean>> listBaseBean) {
                // On a 200 reply the indicator stays up until onComplete. On any other code it is
                // hidden right after the toast.
                if (listBaseBean.getRet() == 200) {
                    mViewLister.moduleSuccess(listBaseBean.getDataBean());
                } else {
                    ToastUtils.showToast(listBaseBean.getMsg());
                    hideLoading();
                }


            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Even on failure the view gets moduleSuccess, with null, so that callback must
                // accept a null list.
                mViewLister.moduleSuccess(null);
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
     * 获取背景图列表
     *
     * @param checkedId
     */
    @Override
    public void getBackgroundImgList(int checkedId) {
        // checkedId is sent as its decimal string, for example 5 becomes "5".
        RetrofitServiceManager.getInstance().getApi().getBgImageList("", "V3.Qrbgimg.BgimgList", checkedId + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<List<QrcodeBgBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<List<QrcodeBgBean>> listBaseBean) {
                // The same split as the module list applies: on success the indicator waits for
                // onComplete, and on a non-200 reply it is hidden after the toast.
                if (listBaseBean.getRet() == 200) {
                    mViewLister.bgImgSuccess(listBaseBean.getDataBean());
                } else {
                    ToastUtils.showToast(listBaseBean.getMsg());
                    hideLoading();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request reports null to bgImgSuccess rather than skipping the callback.
                mViewLister.bgImgSuccess(null);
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
     * 获取中心图列表
     *
     * @param checkedId
     */
    @Override
    public void getLogoImgList(int checkedId) {
        // checkedId is sent as its decimal string to the logo list service.
        RetrofitServiceManager.getInstance().getApi().getLogoImageList("", "V3.Qrlogo.QrLogoList", checkedId + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<List<QrcodeLogoBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<List<QrcodeLogoBean>> listBaseBean) {
                if (listBaseBean.getRet() == 200) {
                    mViewLister.logoImgSuccess(listBaseBean.getDataBean());
                } else {
                    ToastUtils.showToast(listBaseBean.getMsg());
                    hideLoading();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request reports null to logoImgSuccess, so the view sees an empty
                // result instead of no answer.
                mViewLister.logoImgSuccess(null);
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
     * 添加活码
     *
     * @param authCode
     * @param html
     */
    @Override
    public void addLiveCode(String authCode,String html) {
        // addLiveCode is the only method in this class that calls showLoading itself; the other
        // methods only hide the indicator.
        showLoading();
        // After the service name, the request carries the static App.UMID, then html, then
        // authCode, in that order.
        RetrofitServiceManager.getInstance().getApi().addLiveCode("", "V3.Livecode.AddLiveCode",  App.UMID,html,authCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {


            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<FlagBean> bean) {

                if (bean.getRet() == 200) {
                    // Two fields of the reply, the URL string and the lid, go to addSucess. The
                    // indicator stays up until onComplete.
                    mViewLister.addSucess(bean.getDataBean().getUrlString(), bean.getDataBean().getLid());
                } else {
                    hideLoading();
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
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
     * 获取请求活码的次数
     */
    @Override
    public void getFreeTimes() {
        // Sends App.UMID and, on a 200 reply, passes the reply's num field to getFreeCountSucess.
        RetrofitServiceManager.getInstance().getApi().getLiveCodeFreeCount("", "V3.Livecode.FreeTimes", App.UMID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {


            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<FlagBean> bean) {
                hideLoading();
                if (bean.getRet() == 200) {
                    mViewLister.getFreeCountSucess(bean.getDataBean().getNum());
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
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
     * Reports a template use by its id and passes the reply's flag to usageCountSucess. Failures
     * are only logged.
     */
    @Override
    public void usageCount(int id) {
        RetrofitServiceManager.getInstance().getApi().usageCount("", "V3.Qrtemplate.UsageCount", id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<FlagBean> flagBean) {
                hideLoading();
                if (flagBean.getRet() == 200) {
                    mViewLister.usageCountSucess(flagBean.getDataBean().isFlag());
                } else {
                    ToastUtils.showToast(flagBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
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
