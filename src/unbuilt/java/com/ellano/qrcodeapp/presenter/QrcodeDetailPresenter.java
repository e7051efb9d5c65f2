/*
 * Loads a made QR record or a template detail, edits a record's remark, fetches content for a
 * string, and creates or converts live codes, reporting each result to the attached view. Each
 * call goes through RetrofitServiceManager's api on the io scheduler, is observed on the main
 * thread and is registered with addSubscribe. Its callbacks then drive the view and the loading
 * indicator. getModuleDetail and editRemark pass the data bean on whatever ret is. The other
 * methods call the view only on ret 200 and otherwise toast msg. Every failure is only logged and
 * hides the indicator; no view method is called from onError.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.App;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.bean.ModuleBean;
import com.ellano.qrcodeapp.bean.QrcodeBean;
import com.ellano.qrcodeapp.contract.QrcodeDetailContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class QrcodeDetailPresenter extends BasePresenter<QrcodeDetailContract.IViewListener> implements QrcodeDetailContract.IPresenterListener {

    /**
     * Loads one made QR record by id, with the indicator shown before the request starts.
     */
    @Override
    public void getQrcode(int id) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().getQrcode("","V3.Qrmake.QrDetail",id).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<QrcodeBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<QrcodeBean> bean) {
                // On success the indicator stays up until onComplete hides it, so sucess is called
                // while it is still showing. A non-200 reply hides it here.
                if (bean.getRet()== 200){
                    mViewLister.sucess(bean.getDataBean());
                }else {
                    hideLoading();
                    ToastUtils.showToast(bean.getMsg());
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

    /**
     * Shows no indicator and hides it only on error. onNext hands the data bean to
     * getModuleSuccess without checking ret, and onComplete does nothing.
     */
    @Override
    public void getModuleDetail(int id) {
        RetrofitServiceManager.getInstance().getApi().getModuleDetail("","V3.Qrtemplate.QrTplDetail",id).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<ModuleBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<ModuleBean> bean) {
                mViewLister.getModuleSuccess(bean.getDataBean());
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                DebugUtil.debug(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows the indicator and hides it in onNext, since onComplete is empty here.
     */
    @Override
    public void editRemark(int id,String remark) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().editRemark("","V3.Qrmake.QrMakeRemark",id,remark).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<FlagBean> bean) {
                hideLoading();
                    // The view gets the returned FlagBean's isFlag value, read without a ret
                    // check, so a non-200 reply is also passed through as a flag.
                    mViewLister.editSuccess(bean.getDataBean().isFlag());
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                DebugUtil.debug(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends content to V3.Wxqrcode.GetContent and, on ret 200, passes back the FlagBean's content
     * string rather than its flag.
     */
    @Override
    public void requestWeixinPublic(String content) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().getWeixinPublic("","V3.Wxqrcode.GetContent",content).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<FlagBean> bean) {
                hideLoading();
                if (bean.getRet()== 200){
                    mViewLister.weixinSucess(bean.getDataBean().getContent());
                }else {
                    ToastUtils.showToast(bean.getMsg());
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

    /**
     * Creates a live code. The request sends App.UMID, then second, then first, so the two
     * parameters reach the api in the reverse of their declared order.
     */
    @Override
    public void addLiveCode(String first, String second) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().addLiveCode("","V3.Livecode.AddLiveCode", App.UMID,second,first).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<FlagBean> bean) {
                // As in getQrcode, a success leaves the indicator up until onComplete, so
                // addSucess runs while it still shows. addSucess receives both the returned url
                // string and the lid.
                if (bean.getRet()== 200){
                    mViewLister.addSucess(bean.getDataBean().getUrlString(),bean.getDataBean().getLid());
                }else {
                    hideLoading();
                    ToastUtils.showToast(bean.getMsg());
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

    /**
     * Converts a record through V3.Qrmake.ToLiveCode, passing first, second and third in declared
     * order. On ret 200 it reports the FlagBean's isFlag.
     */
    @Override
    public void changeLiveCode(String first, String second, String third) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().changeLiveCode("","V3.Qrmake.ToLiveCode", first,second,third).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<FlagBean> bean) {
                hideLoading();
                if (bean.getRet()== 200){
                    mViewLister.changeSucess(bean.getDataBean().isFlag());
                }else {
                    ToastUtils.showToast(bean.getMsg());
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
