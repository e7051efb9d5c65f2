/*
 * Fetches the customer-service QQ number and hands it to the help view. The call runs on the IO
 * scheduler with callbacks on the main thread, and its Disposable goes to addSubscribe. A ret of
 * 200 passes the data bean's getQq value to sucess, and any other ret shows the envelope's msg.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.contract.HelpContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CustomerServicePresenter extends BasePresenter<HelpContract.IViewListener> implements HelpContract.IPresenterListener {
    @Override
    public void getQqNum() {
        // Loading is shown before the request and cleared on failure, on error or on completion.
        showLoading();

        RetrofitServiceManager.getInstance().getApi().getQQNum("", "V3.Qq.Index").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<FlagBean> bean) {
                        // On success onNext leaves the indicator up, and onComplete clears it
                        // after the number reaches the view.
                        if (bean.getRet() == 200) {
                            mViewLister.sucess(bean.getDataBean().getQq());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                            // On a non-200 response loading is hidden right away, after the toast.
                            hideLoading();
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
