/*
 * Loads the hot template list for the third-party screen and hands it to the view's sucess
 * callback. It uses the same service as QrcodePresenter.getHotModuleList but passes 1 as the last
 * argument instead of 0. It neither shows nor hides a loading indicator.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.ModuleBean;
import com.ellano.qrcodeapp.contract.ThirdPlarmContact;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ThirdPlarmPresenter extends BasePresenter<ThirdPlarmContact.IViewListener> implements ThirdPlarmContact.IPresenterListener {
    @Override
    public void getHotModuleList(int type) {
        // type is sent as its decimal string, for example 2 becomes "2".
        RetrofitServiceManager.getInstance().getApi().getModuleList("", "V3.Qrtemplate.QrTplList", type + "", 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<List<ModuleBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull BaseBean<List<ModuleBean>> listBaseBean) {
                // A non-200 reply only shows the server message and calls nothing on the view.
                if (listBaseBean.getRet() == 200) {
                    mViewLister.sucess(listBaseBean.getDataBean());
                } else {
                    ToastUtils.showToast(listBaseBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request still calls sucess, with null, so the view must handle a null
                // list here.
                mViewLister.sucess(null);
                DebugUtil.debug(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
