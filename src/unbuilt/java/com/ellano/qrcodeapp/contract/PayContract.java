/*
 * Binds a payment presenter to its view. Both payment calls are overloaded, one form taking an id
 * and a type and the other a count. Price requests are answered through two getPriceSucess
 * overloads, and user info and payment results come back as beans.
 */
package com.ellano.qrcodeapp.contract;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;
import com.ellano.qrcodeapp.bean.PayBean;
import com.ellano.qrcodeapp.bean.UserInfoBean;
import com.ellano.qrcodeapp.bean.VipPriceBean;

import java.util.List;

public class PayContract {
    public interface IPresenterListener extends IBasePresenter<IViewListener> {
        /**
         * The overloads differ only by arity, (id, type) versus (count), so dropping an argument
         * silently switches overloads.
         */
        void wakeUpWechatPay(int id,int type);
        void wakeUpWechatPay(int count);
        void wakeUpAlipay(int id,int type);
        void wakeUpAlipay(int count);
        void requestPrice();
        void requestModulePrice();
        void getUserInfo();
    }
    public interface IViewListener extends IBaseView {
        void getUserInfoSuccess(UserInfoBean judge);
        void wechatSuccess(PayBean payBean);
        void alipaySuccess(PayBean payBean);
        /**
         * Overloaded for a single VipPriceBean or a list, so an uncast null argument is ambiguous
         * and will not compile.
         */
        void getPriceSucess(VipPriceBean bean);
        void getPriceSucess(List<VipPriceBean> list);
    }
}
