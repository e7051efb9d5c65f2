/*
 * Binds a presenter with one paged module-list request to a view that receives a ModuleBean list.
 */
package com.ellano.qrcodeapp.contract;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;
import com.ellano.qrcodeapp.bean.ModuleBean;

import java.util.List;

public class ThirdPlarmContact {
    public interface IPresenterListener extends IBasePresenter<IViewListener> {
        void getHotModuleList(int page);
    }
    public interface IViewListener extends IBaseView {
        /**
         * The list is passed as-is; this interface says nothing about whether it may be empty or
         * null.
         */
        void sucess(List<ModuleBean> moduleList);
    }
}
