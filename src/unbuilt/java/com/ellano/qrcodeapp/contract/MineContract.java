/*
 * Binds a presenter with two no-argument requests, for user info and group data, to a view that
 * receives a UserInfoBean or a QQGroupBean.
 */
package com.ellano.qrcodeapp.contract;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;
import com.ellano.qrcodeapp.bean.QQGroupBean;
import com.ellano.qrcodeapp.bean.UserInfoBean;

public class MineContract {

    public interface IPresenterListener extends IBasePresenter<IViewListener> {
        void getUserInfo();
        void getQQGroup();
    }
    public interface IViewListener extends IBaseView {
        /**
         * Both view callbacks take bean objects, so any field a screen needs must come from those
         * beans.
         */
        void getUserInfoSuccess(UserInfoBean userInfoBean);
        void getQQGroupSuccess(QQGroupBean bean);
    }
}
