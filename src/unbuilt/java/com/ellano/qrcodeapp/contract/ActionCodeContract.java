/*
 * Pairs a presenter interface with a view interface, binding the presenter to this view type
 * through IBasePresenter's type parameter. The presenter side takes requests to add and update a
 * named URL entry, upload a file and query a free count. The view side receives string ids, URLs
 * and counts, plus one boolean.
 */
package com.ellano.qrcodeapp.contract;

import android.content.Context;

import com.ellano.chflibrary.base.IBasePresenter;
import com.ellano.chflibrary.base.IBaseView;

import java.io.File;

public class ActionCodeContract {
    public interface IPresenterListener extends IBasePresenter<IViewListener> {
        /**
         * Only add and update take a Context; upload and getFreeTimes do not.
         */
        void addLiveCode(Context context, String name, String url);

        void updateLiveCode(Context context, int id, String name, String url);
        void upload(File file);

        void getFreeTimes();
    }

    public interface IViewListener extends IBaseView {
        /**
         * The id arrives here as a String, while updateLiveCode takes an int id, so callers must
         * convert between the two.
         */
        void addSucess(String id, String url);

        void updateSucess(boolean result);

        void sucess(String url);
        void getFreeCountSucess(String count);
    }

}
