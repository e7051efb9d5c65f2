/*
 * Binds a presenter with two no-argument requests to a view that receives an UpdateBean or a plain
 * signal.
 */
package com.ellano.qrcodeapp.contract;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;
import com.ellano.qrcodeapp.bean.UpdateBean;

public class MainActivityContract {
    public interface IPresenterListener extends IBasePresenter<IViewListener> {
        void update();
        void getSystime();
    }
    public interface IViewListener extends IBaseView {
        void sucess(UpdateBean ub);
        /**
         * Takes no parameter, so it carries no value back, only the fact that it was called.
         */
        void getSystimeSucess();
    }
}
