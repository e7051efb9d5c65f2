/*
 * Loads the list of bless modules for one class id and hands it to the view. The request runs on
 * the IO scheduler with callbacks on the main thread, and its Disposable goes to addSubscribe. A
 * ret of 200 passes the data bean's list to sucess, and any other ret shows the envelope's msg as
 * a toast.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.BlessModuleBean;
import com.ellano.qrcodeapp.contract.BlessingModuleContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BlessingModulePresenter extends BasePresenter<BlessingModuleContract.IViewListener> implements BlessingModuleContract.IPresenterListener {
    @Override
    public void request(int classId) {
        // classId is concatenated into a String, so 7 is sent as "7".
        RetrofitServiceManager.getInstance().getApi().getExpressList("", "V3.Qrexpress.QrExpressList", classId+"")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<BlessModuleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<BlessModuleBean>> bean) {
                        hideLoading();
                        if (bean.getRet() == 200) {
                            // The list reaches the view exactly as the data bean holds it.
                            mViewLister.sucess(bean.getDataBean());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse error the view still gets sucess, but with null,
                        // so its handler must accept a null list. A non-200 response does not call
                        // sucess at all.
                        mViewLister.sucess(null);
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
