/*
 * Sends one scanned content string to the server as a scan record and reports the reply's flag to
 * the scan view. addScanRecord shows the loading indicator first. It runs the request on the io
 * scheduler, observes it on the main thread, and hides the indicator in each of onNext, onError
 * and onComplete.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.contract.ScanContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScanRecordPresenter extends BasePresenter<ScanContract.IViewListener> implements ScanContract.IPresenterListener {
    @Override
    public void addScanRecord(String content) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().createScanRecord("", "V3.Qrscan.AddScanRecord", content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {


            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<FlagBean> bean) {
                hideLoading();
                // Only a ret of 200 reaches the view. Any other code shows the server message as a
                // toast, and errors are only logged without a view callback.
                if (bean.getRet() == 200) {
                    mViewLister.sucess(bean.getDataBean().isFlag());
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
}
