/*
 * Asks the server for update information and passes the UpdateBean to the view when the reply's
 * ret is 200. The request runs on the io scheduler and is observed on the main thread, with its
 * Disposable registered through addSubscribe.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.UpdateBean;
import com.ellano.qrcodeapp.contract.UpdateContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdatePresenter extends BasePresenter<UpdateContract.IUpdateViewListener> implements UpdateContract.IUpdatePresenterListener {

    @Override
    public void update() {

        RetrofitServiceManager.getInstance().getApi().update("", "V3.Update.Index").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UpdateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseBean<UpdateBean> updateBeanBaseBean) {
                        if (updateBeanBaseBean.getRet() == 200) {
                            // The whole UpdateBean goes to the view, while any non-200 reply shows
                            // the server message as a toast.
                            mViewLister.sucess(updateBeanBaseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(updateBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure only prints a stack trace; the view gets no callback and no
                        // loading indicator is touched.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
