/*
 * Loads the list of music entries for one class id and passes it to the view. It follows the same
 * steps as the module list: the call runs on the IO scheduler, callbacks arrive on the main
 * thread, and the Disposable is registered with addSubscribe. A ret of 200 hands over the data
 * bean's list, and any other ret shows the envelope's msg.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.BlessMusicBean;
import com.ellano.qrcodeapp.contract.BlessingMusicContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BlessingMusicPresenter extends BasePresenter<BlessingMusicContract.IViewListener> implements BlessingMusicContract.IPresenterListener {

    @Override
    public void request(int classId) {
        // The int class id is turned into text by concatenation, so 3 becomes "3".
        RetrofitServiceManager.getInstance().getApi().getMusicList("", "V3.Qrexpress.QrMusicList",classId+"")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<BlessMusicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<BlessMusicBean>> bean) {
                        hideLoading();

                        if (bean.getRet() == 200) {
                            // The view gets the BlessMusicBean list unchanged.
                            mViewLister.sucess(bean.getDataBean());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error still calls sucess, with null, before loading is hidden, so the
                        // view has to handle a null list. A non-200 response skips sucess
                        // entirely.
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
