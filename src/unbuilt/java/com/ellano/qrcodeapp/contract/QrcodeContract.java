/*
 * Binds the QR-code editing presenter to its view. The presenter pages logo, background and module
 * lists, uploads a file, creates or edits a code from a string map, and adds an entry or records
 * usage. The view receives typed lists, a FlagBean, booleans, two strings or a count string.
 */
package com.ellano.qrcodeapp.contract;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;
import com.ellano.qrcodeapp.bean.FlagBean;
import com.ellano.qrcodeapp.bean.ModuleBean;
import com.ellano.qrcodeapp.bean.QrcodeBgBean;
import com.ellano.qrcodeapp.bean.QrcodeLogoBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class QrcodeContract {
    public interface IPresenterListener extends IBasePresenter<IViewListener> {
        void getLogoImgList(int page);

        void getBackgroundImgList(int mPage);

        void uploadFile(File file, int id);

        /**
         * The parameters go in as a Map of strings, so this interface enforces neither key names
         * nor value types.
         */
        void createQrcode(Map<String, String> params, int id);

        /**
         * The same map shape as createQrcode, but the int is named qrid here instead of id.
         */
        void editQrcode(Map<String, String> params, int qrid);

        void getHotModuleList(int page);

        void addLiveCode(String name, String url);
        void usageCount(int id);
        void getFreeTimes();

    }

    public interface IViewListener extends IBaseView {
        void logoImgSuccess(List<QrcodeLogoBean> list);

        void bgImgSuccess(List<QrcodeBgBean> list);

        void uploadSucess(FlagBean put);

        /**
         * Takes a boxed Boolean, while usageCountSucess takes a primitive, so only this one can
         * receive null.
         */
        void success(Boolean success);
        void usageCountSucess(boolean success);

        void moduleSuccess(List<ModuleBean> datas);

        /**
         * Both arguments are Strings in the order url, then lid, so swapping them still compiles.
         */
        void addSucess(String url, String lid);
        void getFreeCountSucess(String count);
    }

}
