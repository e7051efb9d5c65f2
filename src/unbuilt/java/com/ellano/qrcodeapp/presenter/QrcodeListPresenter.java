/*
 * Loads lists of made and scanned QR records and deletes them one at a time or in batches,
 * reporting each result to the attached view. The two list loaders take a loading flag that
 * decides whether the indicator is shown, plus a string sent with the request (named lastId for
 * scans). When a list request fails, sucess(null) is still called. Delete failures are only
 * logged. Single and batch deletes share the delRecord and batchDelRecord api calls, and the
 * service name string decides whether scan or made records are affected. They report isFlag
 * without checking ret.
 */
package com.ellano.qrcodeapp.presenter;

import com.ellano.chflibrary.base.BasePresenter;
import com.ellano.chflibrary.utlis.BaseBean;
import com.ellano.chflibrary.utlis.DebugUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.api.RetrofitServiceManager;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.bean.QrcodeBean;
import com.ellano.qrcodeapp.bean.QrcodeListBean;
import com.ellano.qrcodeapp.contract.QrcodeListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class QrcodeListPresenter  extends BasePresenter<QrcodeListContract.IViewListener> implements QrcodeListContract.IPresenterListener {

    /**
     * With loading false no indicator is shown, yet every callback path still calls hideLoading.
     */
    @Override
    public void getMakeList(String first,boolean loading) {
        if (loading){
            showLoading();
        }
        RetrofitServiceManager.getInstance().getApi().getMakeList("","V3.Qrmake.QrMakeList",first).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<QrcodeListBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                    addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<QrcodeListBean> bean) {
                // Ret 200 unwraps the QrcodeListBean to its list. Otherwise the view gets no
                // sucess call, only a toast, and the indicator is hidden here because onComplete
                // may follow.
                if (bean.getRet()== 200){
                    mViewLister.sucess(bean.getDataBean().getList());
                }else {
                    ToastUtils.showToast(bean.getMsg());
                    hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Here sucess receives null on failure, unlike a non-200 reply, which calls no
                // view method at all.
                mViewLister.sucess(null);
                DebugUtil.debug(e.getMessage());

            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Unlike getMakeList, the reply is a bare list. onNext passes it on without a ret check, so
     * even a non-200 reply reaches sucess with whatever data bean it carries.
     */
    @Override
    public void getScanList(String lastId, boolean loading) {
        if (loading){
            showLoading();
        }
        RetrofitServiceManager.getInstance().getApi().getScanList("","V3.Qrscan.QrScanList",lastId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<List<QrcodeBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<List<QrcodeBean>> bean) {
                mViewLister.sucess(bean.getDataBean());
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                mViewLister.sucess(null);
                DebugUtil.debug(e.getMessage());

            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Deletes one scan record by id through delRecord. onNext does not hide the indicator, so
     * delSuccess runs while it still shows and onComplete clears it.
     */
    @Override
    public void delScanRecord(int id) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().delRecord("","V3.Qrscan.DelQrScan",id).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<FlagBean> bean) {
                mViewLister.delSuccess(bean.getDataBean().isFlag());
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
     * Makes the same delRecord call as delScanRecord; only the service name V3.Qrmake.DelQrRecord
     * differs.
     */
    @Override
    public void delMakeRecord(int id) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().delRecord("","V3.Qrmake.DelQrRecord",id).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<FlagBean> bean) {
                mViewLister.delSuccess(bean.getDataBean().isFlag());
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
     * ids is a single string sent as is to batchDelRecord. It is not split or checked here, so the
     * caller builds it in the form the server expects.
     */
    @Override
    public void batchDelScanRecord(String ids) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().batchDelRecord("","V3.Qrscan.DelQrScanBatch",ids).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<FlagBean> bean) {
                mViewLister.batchDelSuccess(bean.getDataBean().isFlag());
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
     * Batch counterpart for made records, using V3.Qrmake.DelQrRdBatch with the same flow as
     * batchDelScanRecord.
     */
    @Override
    public void batchDelMakeRecord(String ids) {
        showLoading();
        RetrofitServiceManager.getInstance().getApi().batchDelRecord("","V3.Qrmake.DelQrRdBatch",ids).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<FlagBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onNext(BaseBean<FlagBean> bean) {
                mViewLister.batchDelSuccess(bean.getDataBean().isFlag());
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                DebugUtil.debug(e.getMessage());

            }
            // For every delete the indicator stays up through the view callback and is cleared
            // here once the response completes, or in onError if it fails.
            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

}
