package com.app.lib_advertisement.ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * Holds the rendered splash ad and its view so its card can be shown inside the splash activity.
 */
public class SplashCardManager {
    private static final SplashCardManager INSTANCE = new SplashCardManager();

    private WeakReference<Activity> mActivity;
    private CSJSplashAd mSplashAd;
    private View mSplashView;
    private Callback mCallback;

    public interface Callback {
        void onStart();

        void onClose();
    }

    private SplashCardManager() {
    }

    public static SplashCardManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, CSJSplashAd splashAd, View splashView, Callback callback) {
        mActivity = new WeakReference<>(activity);
        mSplashAd = splashAd;
        mSplashView = splashView;
        mCallback = callback;
    }

    /**
     * True while an ad and its view are held and the activity they were made for is still open.
     */
    public boolean canShowInnerActivityCard() {
        Activity activity = mActivity == null ? null : mActivity.get();
        return mSplashAd != null && mSplashView != null && activity != null && !activity.isFinishing();
    }
}
