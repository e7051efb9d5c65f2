/*
 * Serves the template center: the hot template list, a paged template list by id, the user's paged
 * collected templates, and adding, removing or batch-removing collected templates. Each method
 * issues one RxJava request on the io scheduler, handles the reply on the Android main thread and
 * registers the subscription through addSubscribe. The three list loaders all feed the view's
 * sucess, with a List<ModuleBean> on ret 200 and with null on a transport error. The collect
 * actions forward the FlagBean's boolean to addSucess, cancelSucess or delSucess. Any non-200 ret
 * shows the server msg as a toast and skips the view.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.bean.ModuleBean;
import com.ellano.qrcodeapp.contract.ModuleContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Title:模板中心
 */

public class ModulePresenter extends BasePresenter<ModuleContract.IViewListener> implements ModuleContract.IPresenterListener {
    @Override
    public void getHotModuleList(int home) {
        // This uses the same endpoint and arguments as the home screen's hot list, with the int
        // turned into a string, e.g. 2 becomes "2".
        RetrofitServiceManager.getInstance().getApi().getModuleList("", "V3.Qrtemplate.QrTplList", home + "", 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ModuleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<ModuleBean>> baseBean) {
                        if (baseBean.getRet() == 200) {
                            mViewLister.sucess(baseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Null reaches sucess on failure, so the view's handler must treat null as
                        // no data. A non-200 reply instead calls no view method.
                        mViewLister.sucess(null);
                        DebugUtil.debug(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getMyModuleList(int page) {
        // The page number is sent as a string, e.g. page 1 becomes "1". Unlike the template lists,
        // no fixed extra argument follows it.
        RetrofitServiceManager.getInstance().getApi().getMyModuleList("", "V3.Collection.CollectList", page + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ModuleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<ModuleBean>> baseBean) {
                        // hideLoading runs here and in onError but not in onComplete, so it is
                        // called once per request whether the reply succeeds or fails.
                        hideLoading();
                        if (baseBean.getRet() == 200) {
                            mViewLister.sucess(baseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        // The list view gets null here as well, after the loading indicator is
                        // cleared.
                        mViewLister.sucess(null);
                        DebugUtil.debug(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getModuleList(int id, int page) {
        // This calls the five-argument getModuleList, with the page passed through and a fixed
        // trailing 0. getHotModuleList instead passes 1 as its fourth value and no fifth value.
        RetrofitServiceManager.getInstance().getApi().getModuleList("", "V3.Qrtemplate.QrTplList", id + "", page, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ModuleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<ModuleBean>> baseBean) {
                        if (baseBean.getRet() == 200) {
                            mViewLister.sucess(baseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failure sends null to sucess, the same signal the other two list loaders
                        // use.
                        mViewLister.sucess(null);
                        DebugUtil.debug(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void addColoct(int id) {
        // A 200 reply is forwarded whatever its flag's value, so the view must check the boolean
        // it receives in addSucess to know whether the add took effect.
        RetrofitServiceManager.getInstance().getApi().addColect("", "V3.Collection.AddCollect", id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<FlagBean> booleanBaseBean) {
                        hideLoading();
                        if (booleanBaseBean.getRet() == 200) {
                            mViewLister.addSucess(booleanBaseBean.getDataBean().isFlag());
                        } else {
                            ToastUtils.showToast(booleanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed add is logged and the indicator cleared, but addSucess is not
                        // called, so the view gets no callback.
                        DebugUtil.debug(throwable.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelColoct(int id) {
        // This works like addColoct but with the delete method name, and the result flag goes to
        // cancelSucess instead.
        RetrofitServiceManager.getInstance().getApi().cancelColect("", "V3.Collection.DelCollect", id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onNext(BaseBean<FlagBean> booleanBaseBean) {
                    hideLoading();
                    if (booleanBaseBean.getRet() == 200) {
                        mViewLister.cancelSucess(booleanBaseBean.getDataBean().isFlag());
                    } else {
                        ToastUtils.showToast(booleanBaseBean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    DebugUtil.debug(throwable.getMessage());
                    hideLoading();
                }

                @Override
                public void onComplete() {
                }
            });
    }

    @Override
    public void batchDelModule(String ids) {
        // This is the only collect action that shows the loading indicator itself; onNext and
        // onError below both hide it.
        showLoading();
        // The whole batch is sent as the single ids string, and the reply carries one flag for
        // all of it.
        RetrofitServiceManager.getInstance().getApi().delCollectBatch("", "V3.Collection.DelCollectBatch", ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<FlagBean> booleanBaseBean) {
                        hideLoading();
                        if (booleanBaseBean.getRet() == 200) {
                            mViewLister.delSucess(booleanBaseBean.getDataBean().isFlag());
                        } else {
                            ToastUtils.showToast(booleanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DebugUtil.debug(throwable.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
