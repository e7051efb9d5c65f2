// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): starts nothing and serves no ads;
// every load answers "no ad" through the listener's error callback, posted to the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public static final int ERROR_CODE_NO_AD = -1;
    public static final String ERROR_MSG_NO_AD = "no ad";

    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdNative();
        }
    };

    private static TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /**
     * In this stub start answers within the call, with success whenever init was given any config;
     * the SDK itself first sets up from the config's app id.
     */
    public static void start(Callback callback) {
        if (sConfig == null) {
            callback.fail(ERROR_CODE_NO_AD, "sdk not init");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    private static final class NoAdNative implements TTAdNative {
        private void answer(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            answer(() -> listener.onSplashLoadFail(new CSJAdError(ERROR_CODE_NO_AD, ERROR_MSG_NO_AD)));
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            answer(() -> listener.onError(ERROR_CODE_NO_AD, ERROR_MSG_NO_AD));
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            answer(() -> listener.onError(ERROR_CODE_NO_AD, ERROR_MSG_NO_AD));
        }

        @Override
        public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
            answer(() -> listener.onError(ERROR_CODE_NO_AD, ERROR_MSG_NO_AD));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            answer(() -> listener.onError(ERROR_CODE_NO_AD, ERROR_MSG_NO_AD));
        }
    }
}
