/*
 * Logs the user out on the server for the settings screen and reports the reply's flag to the
 * view. cancellation shows the loading indicator, subscribes on the io scheduler and observes on
 * the main thread, registering its Disposable with the base presenter.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.contract.CancellationContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<CancellationContract.IViewListener> implements CancellationContract.IPresenterListener {
    @Override
    public void cancellation() {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().outLogin("", "V3.Usercenter.Logout").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseBean<FlagBean> bean) {
                        // On ret 200 the indicator is hidden later by onComplete. On any other
                        // code it is hidden right after the toast.
                        if (bean.getRet() == 200) {
                            mViewLister.sucess(bean.getDataBean().isFlag());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                            hideLoading();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error prints its stack trace and hides the indicator, and the view
                        // gets no callback.
                        e.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
