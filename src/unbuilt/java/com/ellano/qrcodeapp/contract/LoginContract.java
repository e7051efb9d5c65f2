/*
 * Binds a login presenter to its view. The presenter takes a direct login, a code request by phone
 * and a third-party login. The view gets back a UserInfoBean or a boxed Boolean.
 */
package com.ellano.qrcodeapp.contract;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;
import com.ellano.qrcodeapp.bean.UserInfoBean;

public class LoginContract {
    public interface ILoginPresenterListener extends IBasePresenter<ILoginViewListener> {
        /**
         * Here type is an int, while authLogin takes its type as a String.
         */
        void login(String userId, int type);

        void getCode(String phone);

        void authLogin(String openID, String token, String type, String nickName);
    }

    public interface ILoginViewListener extends IBaseView {
        void loginSucess(UserInfoBean user);

        /**
         * The parameter is a boxed Boolean, so implementations must handle null, unlike a
         * primitive boolean.
         */
        void getCodeSucess(Boolean result);
    }

}
