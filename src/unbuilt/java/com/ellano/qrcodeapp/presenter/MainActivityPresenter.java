/*
 * Checks for an app update and syncs with the server clock, both as RxJava requests run on the io
 * scheduler and observed on the Android main thread. update passes a ret-200 UpdateBean to the
 * view's sucess. getSystime turns the server time into an offset from the device clock and saves
 * it in SharedPreferManager under "timestamp-d". It then tells the view through getSystimeSucess.
 * Non-200 replies show the server msg, and errors are only printed or logged.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.SharedPreferManager;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.SystemTime;
import com.ellano.qrcodeapp.bean.UpdateBean;
import com.ellano.qrcodeapp.contract.MainActivityContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainActivityPresenter extends BasePresenter<MainActivityContract.IViewListener> implements MainActivityContract.IPresenterListener {
    @Override
    public void update() {
        RetrofitServiceManager.getInstance().getApi().update("", "V3.Update.Index").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UpdateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<UpdateBean> baseBean) {
                        if (baseBean.getRet() == 200) {
                            mViewLister.sucess(baseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSystime() {
        RetrofitServiceManager.getInstance().getApi().getSystime("", "V3.Time.Index").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SystemTime>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<SystemTime> systemTimeBean) {
                        if (systemTimeBean.getRet() == 200) {
                            // The offset is server seconds minus device seconds, with milliseconds
                            // cut off by integer division. A server time of 1000 and a device
                            // clock of 990500 ms give 1000 - 990 = 10, so device seconds plus the
                            // stored value approximate server time.
                            long time = systemTimeBean.getDataBean().getTime() -
                                    System.currentTimeMillis() / 1000;
                            SharedPreferManager.getInstance().putLong("timestamp-d", time);
                            // The offset is stored before the view is notified, so code run from
                            // getSystimeSucess reads the new value.
                            mViewLister.getSystimeSucess();
                        } else {
                            ToastUtils.showToast(systemTimeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DebugUtil.debug(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
