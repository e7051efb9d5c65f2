/*
 * Binds a module presenter to its view. The presenter takes paged list requests, a filtered list
 * request, collect and uncollect by int id, and a batch delete. The view receives a ModuleBean
 * list or a boolean per action.
 */
package com.ellano.qrcodeapp.contract;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;
import com.ellano.qrcodeapp.bean.ModuleBean;

import java.util.List;

public class ModuleContract {
    public interface IPresenterListener extends IBasePresenter<IViewListener> {

        void getHotModuleList(int page);
        void getMyModuleList(int page);

        /**
         * Takes two ints, isbuy and position, in that order; swapping them still compiles.
         */
        void getModuleList(int isbuy, int position);
        void addColoct(int id);
        void cancelColoct(int id);
        /**
         * The ids travel as one String rather than a list; this interface does not fix the
         * separator.
         */
        void batchDelModule(String ids);
    }
    public interface IViewListener extends IBaseView {
        void sucess(List<ModuleBean> moduleList);

        void addSucess(boolean sucess);
        void cancelSucess(boolean sucess);
        void delSucess(boolean sucess);
    }
}
