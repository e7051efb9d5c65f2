// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded native ad (the stand-in never loads one).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    void setExpressRenderListener(ExpressRenderListener listener);

    View getAdView();

    void render();

    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }
}
