/*
 * Binds a detail presenter to its view. It fetches a code or module by int id, edits a remark,
 * requests a string by a uuid, and adds or changes an entry. The view receives beans, strings and
 * booleans.
 */
package com.ellano.qrcodeapp.contract;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;
import com.ellano.qrcodeapp.bean.ModuleBean;
import com.ellano.qrcodeapp.bean.QrcodeBean;

public class QrcodeDetailContract {
    public interface IPresenterListener extends IBasePresenter<IViewListener> {
        void getQrcode(int id);

        void editRemark(int id, String remark);

        void getModuleDetail(int id);

        void requestWeixinPublic(String weixin_uuid);

        void addLiveCode(String name, String url);

        /**
         * The entry is identified by a String code here, while getQrcode and editRemark take an
         * int id.
         */
        void changeLiveCode(String code, String name, String url );
    }

    public interface IViewListener extends IBaseView {
        void sucess(QrcodeBean bean);

        /**
         * Takes a boxed Boolean that can be null, unlike the primitive in editSuccess.
         */
        void changeSucess(Boolean result);

        void getModuleSuccess(ModuleBean data);

        void weixinSucess(String weixin_url);

        void editSuccess(boolean result);

        /**
         * Takes url then lid, both Strings, in the same order as QrcodeContract's addSucess.
         */
        void addSucess(String url, String lid);
    }

}
