/*
 * Fetches the server time, stores its offset from the device clock in shared preferences, and then
 * tells the view it may go on. No loading indicator is shown or hidden, and failures are only
 * logged.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.SharedPreferManager;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.SystemTime;
import com.ellano.qrcodeapp.contract.GuideContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取系统时间
 */
public class SystimePresenter extends BasePresenter<GuideContract.IViewListener> implements GuideContract.IPresenterListener {
    @Override
    public void getSystime() {
        RetrofitServiceManager.getInstance().getApi().getSystime("", "V3.Time.Index").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<SystemTime>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<SystemTime> systemTimeBean) {
                if (systemTimeBean.getRet() == 200) {
                    // The offset is server seconds minus device seconds, and the device
                    // milliseconds are divided by 1000 first. A server time of 1000100 against
                    // 1000000000 ms on the device gives 1000100 − 1000000 = 100.
                    long timestamp = systemTimeBean.getDataBean().getTime() - System.currentTimeMillis() / 1000;
                    // The offset is saved under the key "timestamp-d" before sucess() runs, so the
                    // view can already read it inside that callback.
                    SharedPreferManager.getInstance().putLong("timestamp-d", timestamp);
                    mViewLister.sucess();
                } else {
                    ToastUtils.showToast(systemTimeBean.getMsg());
                }
            }

            // On failure the view's sucess is never called.
            @Override
            public void onError(@NonNull Throwable e) {
                DebugUtil.debug(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
