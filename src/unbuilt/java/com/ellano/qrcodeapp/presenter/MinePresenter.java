/*
 * Fetches the current user's profile and a QQ group entry for the mine screen, each with one
 * RxJava request on the io scheduler whose callbacks run on the Android main thread. The two
 * requests share no state and can be made in any order. A ret of 200 forwards the data bean to
 * getUserInfoSuccess or getQQGroupSuccess. Any other ret shows the server msg as a toast, and
 * errors are only logged through DebugUtil, so in those cases the view gets no callback. Neither
 * method shows or hides a loading indicator.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.QQGroupBean;
import com.ellano.qrcodeapp.bean.UserInfoBean;
import com.ellano.qrcodeapp.contract.MineContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Title: 我的
 */

public class MinePresenter extends BasePresenter<MineContract.IViewListener> implements MineContract.IPresenterListener {
    @Override
    public void getUserInfo() {
        RetrofitServiceManager.getInstance().getApi().getUserInfo("", "V3.Usercenter.GetUserInfo").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is handed to the base presenter's addSubscribe as soon
                        // as it starts, before any reply can arrive.
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<UserInfoBean> userInfoBeanBaseBean) {
                        if (userInfoBeanBaseBean.getRet() == 200) {
                            // The UserInfoBean goes to the view as received, with no checks on its
                            // fields.
                            mViewLister.getUserInfoSuccess(userInfoBeanBaseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(userInfoBeanBaseBean.getMsg());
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
    public void getQQGroup() {
        RetrofitServiceManager.getInstance().getApi().getQQGroup("", "V3.Qq.QqGroup").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<QQGroupBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<QQGroupBean> qqGroupBeanBaseBean) {
                        if (qqGroupBeanBaseBean.getRet() == 200) {
                            mViewLister.getQQGroupSuccess(qqGroupBeanBaseBean.getDataBean());
                        } else {
                            ToastUtils.showToast(qqGroupBeanBaseBean.getMsg());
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
}
