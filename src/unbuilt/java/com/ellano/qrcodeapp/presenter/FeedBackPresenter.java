/*
 * Sends a feedback message and reports the server's reply to the view. The request runs on the IO
 * scheduler with callbacks on the main thread, its Disposable goes to addSubscribe, and loading is
 * shown before it is sent. A ret of 200 passes the data bean's msg to sucess, and any other ret
 * shows the envelope's msg as a toast.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FeedBackBean;
import com.ellano.qrcodeapp.contract.FeedbackContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenter<FeedbackContract.IViewListener> implements FeedbackContract.IPresenterListener {

    @Override
    public void request(String msg) {
        showLoading();
        // msg is sent exactly as given, after the empty first argument and the fixed
        // "V3.Feedback.AddFeedback" string.
        RetrofitServiceManager.getInstance().getApi().addFeedBack("", "V3.Feedback.AddFeedback", msg).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FeedBackBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseBean<FeedBackBean> bean) {
                        hideLoading();
                        if (bean.getRet() == 200) {
                            // The text shown on success is the FeedBackBean's msg, not the
                            // envelope's msg used on failure.
                            mViewLister.sucess(bean.getDataBean().getMsg());
                        } else {
                            ToastUtils.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only clear loading and log the message, so the view gets no
                        // callback and the user sees no toast.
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
