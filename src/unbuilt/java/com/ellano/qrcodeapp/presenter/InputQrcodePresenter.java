/*
 * Sends a content string to the server's content lookup call and passes the reply to the view.
 * Loading is shown first. The request runs on the IO scheduler and its callbacks on the Android
 * main thread. The subscription goes to the base presenter through addSubscribe. A ret of 200
 * hands the returned content to the view's sucess, other codes show the server message as a toast,
 * and a failure is only logged.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.contract.InputQrcodeContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Title: 输入微信二维码内容
 */

public class InputQrcodePresenter extends BasePresenter<InputQrcodeContract.IViewListener> implements InputQrcodeContract.IPresenterListener {

    @Override
    public void request(String content) {
        // Loading is hidden on every terminal path: onNext, onError and onComplete.
        showLoading();
        // The scheduler pair keeps the network call off the main thread, while the view and toast
        // calls in the callbacks run on it.
        RetrofitServiceManager.getInstance().getApi().getWeixinPublic("", "V3.Wxqrcode.GetContent", content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<FlagBean> stringBaseBean) {
                        // On success both onNext and onComplete run, so hideLoading is called
                        // twice and must tolerate that.
                        hideLoading();
                        if (stringBaseBean.getRet() == 200) {
                            // A 200 reply must carry a data bean. Only its content string goes to
                            // the view.
                            mViewLister.sucess(stringBaseBean.getDataBean().getContent());
                        } else {
                            // A non-200 reply reaches the user only as this toast, and the view
                            // gets no callback.
                            ToastUtils.showToast(stringBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        // On failure the view gets no callback and the user sees no message, only
                        // the debug log entry.
                        DebugUtil.debug(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
