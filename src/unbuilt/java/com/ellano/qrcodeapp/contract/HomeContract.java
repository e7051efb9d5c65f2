/*
 * Binds a presenter interface to this file's view interface. The presenter asks for a paged module
 * list, a banner and a banner detail by string id. The view side receives a ModuleBean list, a
 * BannerBean or a string.
 */
package com.ellano.qrcodeapp.contract;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;
import com.ellano.qrcodeapp.bean.BannerBean;
import com.ellano.qrcodeapp.bean.ModuleBean;

import java.util.List;

public class HomeContract {
    public interface IPresenterListener extends IBasePresenter<IViewListener> {
        void getHotModuleList(int page);
        void getBanner();
        void getBannerDetail(String banner_id);
    }
    public interface IViewListener extends IBaseView {
        void getModuleSucess(List<ModuleBean> moduleList);
        /**
         * sucess is overloaded for BannerBean and String, so a bare sucess(null) call will not
         * compile because it is ambiguous; cast the null to pick an overload.
         */
        void sucess(BannerBean bb);
        void sucess(String calltype);
    }
}
