/*
 * Loads the home screen's banner list, reports a banner hit by id, and fetches the hot template
 * list. Each is one RxJava request whose network work runs on the io scheduler and whose callbacks
 * run on the Android main thread. Every subscription is handed to addSubscribe from BasePresenter
 * as soon as it starts. A reply with ret 200 passes its data to the view through mViewLister; any
 * other ret shows the server's msg as a toast and calls no view method. Failures are only logged,
 * except in getHotModuleList, which also sends the view null.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.BannerRetrofitServiceManager;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.BannerBean;
import com.ellano.qrcodeapp.bean.ModuleBean;
import com.ellano.qrcodeapp.contract.HomeContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.IViewListener> implements HomeContract.IPresenterListener {

    @Override
    public void getBanner() {
        // The banner request's arguments are fixed here, so only the ret code decides what the
        // view sees. Because observeOn comes after subscribeOn, onNext and onError run on the main
        // thread, so they may touch the view and show toasts directly.
        BannerRetrofitServiceManager.getInstance().getApi().getBannerData("", "Api.Ad.index", 9, 2, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<BannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<BannerBean> baseBean) {
                        if (baseBean.getRet() == 200) {
                            mViewLister.sucess(baseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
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

    @Override
    public void getBannerDetail(String id) {
        // The id is sent unchanged. A successful reply's String data goes to the same view method,
        // sucess, that getBanner uses for its BannerBean.
        BannerRetrofitServiceManager.getInstance().getApi().getBannerDetail("", "Api.Ad.hitcount", id, 9).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        if (baseBean.getRet() == 200) {
                            mViewLister.sucess(baseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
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

    @Override
    public void getHotModuleList(int id) {
        // The int id is turned into a string by concatenation before it goes into the request,
        // e.g. 3 becomes "3".
        RetrofitServiceManager.getInstance().getApi().getModuleList("", "V3.Qrtemplate.QrTplList", id + "", 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ModuleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<ModuleBean>> baseBean) {
                        if (baseBean.getRet() == 200) {
                            mViewLister.getModuleSucess(baseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a transport failure the view still gets getModuleSucess, with null,
                        // so its handler must accept null. A non-200 reply, by contrast, calls no
                        // view method at all.
                        mViewLister.getModuleSucess(null);
                        DebugUtil.debug(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
