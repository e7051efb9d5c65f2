/*
 * Requests a code for a phone number, logs in with phone and code, and logs in with third-party
 * OAuth values. Each is one RxJava request that runs on the io scheduler and reports back on the
 * Android main thread. Every request starts a loading indicator with showLoading and stops it with
 * hideLoading in whichever callback ends it. With ret 200, getCode hands the view the FlagBean's
 * flag, while login and authLogin both pass the UserInfoBean to loginSucess. Any other ret shows
 * the server msg as a toast, and errors hide the loading indicator without calling the view.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.bean.UserInfoBean;
import com.ellano.qrcodeapp.contract.LoginContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Title: 登录
 */

public class LoginPresenter extends BasePresenter<LoginContract.ILoginViewListener> implements LoginContract.ILoginPresenterListener {
    @Override
    public void getCode(String phone) {
        // The indicator is shown before subscribing so that it covers the whole request; every
        // exit path below calls hideLoading.
        showLoading();
        RetrofitServiceManager.getInstance().getApi().getCode("", "V3.User.GetCode", phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FlagBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<FlagBean> booleanBaseBean) {
                        // hideLoading runs first, so the indicator is gone before any toast or
                        // view callback. On a normal reply it runs again in onComplete.
                        hideLoading();
                        if (booleanBaseBean.getRet() == 200) {
                            // Only the flag's boolean value reaches the view, not the FlagBean
                            // itself.
                            mViewLister.getCodeSucess(booleanBaseBean.getDataBean().isFlag());
                        } else {
                            ToastUtils.showToast(booleanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error is printed and the indicator cleared, but the view is not
                        // called, so it gets no getCodeSucess on failure.
                        throwable.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void login(String phone, int code) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().login("", "V3.User.UserLogin", phone
                , code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> loginResultBeanBaseBean) {
                        hideLoading();
                        if (loginResultBeanBaseBean.getRet() == 200) {
                            // Phone login and authLogin share loginSucess, so the view handles
                            // both login paths with one callback.
                            mViewLister.loginSucess(loginResultBeanBaseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(loginResultBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void authLogin(String openId, String accessToken, String nickname, String figureurl) {
        showLoading();
        // The four OAuth values are forwarded unchanged, in the order openId, accessToken,
        // nickname, figureurl.
        RetrofitServiceManager.getInstance().getApi().authLogin("", "V3.User.UserOauthLogin", openId,
                accessToken, nickname, figureurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> authLoginResultBeanBaseBean) {
                        hideLoading();
                        // As in login, only ret 200 calls loginSucess; any other code shows the
                        // server message.
                        if (authLoginResultBeanBaseBean.getRet() == 200) {
                            mViewLister.loginSucess(authLoginResultBeanBaseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(authLoginResultBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the loading indicator is cleared here; the failure is neither
                        // printed nor shown.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
