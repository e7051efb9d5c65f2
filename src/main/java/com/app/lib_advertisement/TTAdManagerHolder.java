/*
 * Starts the ad SDK and hands out its ad manager. init builds a config with the app id, starts the
 * SDK and logs the start result, then sets a static flag so that later init calls return at once.
 */
package com.app.lib_advertisement;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once and hands out its ad manager.
 */
public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // A null context returns without setting the flag, so a later call that has a context
        // still initialises.
        if (context == null || sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(AdvertisementConst.AD_APPID)
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "ad sdk started");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "ad sdk start failed: " + code + " " + msg);
            }
        });
        // The flag is set after start is requested, not in success, so a failed start is not
        // retried by a later init.
        sInit = true;
    }
}
