/*
 * Fetches VIP and single-template prices, user info, and Alipay or WeChat payment data from the
 * server, and hands each result to the attached view. Every method follows one pattern: it builds
 * a call through RetrofitServiceManager's api with a service name string, runs it on the io
 * scheduler and delivers it on the Android main thread. It registers the Disposable through
 * addSubscribe, then on ret 200 passes the data bean to a view callback and otherwise toasts the
 * server message. Only the four payment methods show the loading indicator. Every onNext, onError
 * and onComplete except getUserInfo's onComplete hides it.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.PayBean;
import com.ellano.qrcodeapp.bean.UserInfoBean;
import com.ellano.qrcodeapp.bean.VipPriceBean;
import com.ellano.qrcodeapp.contract.PayContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PayPresenter extends BasePresenter<PayContract.IViewListener> implements PayContract.IPresenterListener  {
    /**
     * Loads the VIP price list. It shows no indicator itself but still hides it in each callback,
     * so any indicator already showing is cleared when the reply or the error arrives.
     */
    @Override
    public void requestPrice() {
        // The subscribeOn/observeOn pair runs the request on an io thread and delivers every
        // callback on the main thread, where the view is called and toasts are shown.
        RetrofitServiceManager.getInstance().getApi().getVipPrice("","V3.Pay.Price").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<List<VipPriceBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // onSubscribe runs before any result, so the subscription is registered through
                // addSubscribe before onNext or onError can fire.
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<List<VipPriceBean>> bean) {
                hideLoading();
                // Only ret 200 counts as success. Any other ret leaves the view uncalled and just
                // toasts the server's msg.
                if (bean.getRet()== 200){
                    mViewLister.getPriceSucess(bean.getDataBean());
                }else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Network or parse failures end here. The view gets no callback, and the message
                // goes only to the debug log.
                DebugUtil.debug(e.getMessage());

            }

            @Override
            public void onComplete() {
                // On success onNext has already hidden the indicator, so this call is a second
                // hideLoading that follows it.
                hideLoading();
            }
        });
    }

    /**
     * Follows the same flow as requestPrice, but the reply carries a single VipPriceBean instead
     * of a list, and it is also delivered through getPriceSucess.
     */
    @Override
    public void requestModulePrice() {
        RetrofitServiceManager.getInstance().getApi().getModulePrice("","V3.Pay.SingleTpl").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<VipPriceBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<VipPriceBean> bean) {
                hideLoading();
                if (bean.getRet()== 200){
                    mViewLister.getPriceSucess(bean.getDataBean());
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
     * Requests Alipay payment data for the given id. The indicator is shown first and is cleared
     * by whichever callback ends the call.
     */
    @Override
    public void wakeUpAlipay(int id) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().wakeUpAlipay("","V3.Payway.Alipay",id).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<PayBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<PayBean> bean) {
                hideLoading();
                if (bean.getRet()== 200){
                    mViewLister.alipaySuccess(bean.getDataBean());
                }else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A non-200 reply only toasts, but a failed request still calls alipaySuccess,
                // with null, so the view receives null as its failure signal.
                mViewLister.alipaySuccess(null);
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
     * This overload also sends type as an extra argument to the same service. Everything else,
     * including null on error, matches wakeUpAlipay(int).
     */
    @Override
    public void  wakeUpAlipay(int id,int type) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().wakeUpAlipay("","V3.Payway.Alipay",id,type).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<PayBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<PayBean> bean) {
                hideLoading();
                if (bean.getRet()== 200){
                    mViewLister.alipaySuccess(bean.getDataBean());
                }else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mViewLister.alipaySuccess(null);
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
     * Fetches user info without showing an indicator. onComplete is empty here, so the indicator
     * is hidden only in onNext or onError.
     */
    @Override
    public void getUserInfo() {
        RetrofitServiceManager.getInstance().getApi().getUserInfo("","V3.Usercenter.GetUserInfo").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<UserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<UserInfoBean> bean) {
                hideLoading();
                if (bean.getRet()== 200){
                    mViewLister.getUserInfoSuccess(bean.getDataBean());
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

            }
        });
    }

    /**
     * Uses the same wakeUpAlipay api call as the Alipay methods. Only the service name string
     * V3.Payway.Wechat differs, and results go to wechatSuccess instead.
     */
    @Override
    public void wakeUpWechatPay(int id) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().wakeUpAlipay("","V3.Payway.Wechat",id).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<PayBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<PayBean> bean) {
                hideLoading();
                if (bean.getRet()== 200){
                    mViewLister.wechatSuccess(bean.getDataBean());
                }else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request reports null through wechatSuccess, while a non-200 reply only
                // toasts and calls no view method.
                mViewLister.wechatSuccess(null);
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
     * This overload passes type as well and is otherwise identical to wakeUpWechatPay(int),
     * including the null report on error.
     */
    @Override
    public void  wakeUpWechatPay(int id,int type) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().wakeUpAlipay("","V3.Payway.Wechat",id,type).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<PayBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<PayBean> bean) {
                hideLoading();
                if (bean.getRet()== 200){
                    mViewLister.wechatSuccess(bean.getDataBean());
                }else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mViewLister.wechatSuccess(null);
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
