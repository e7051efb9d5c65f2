/*
 * Singleton state for the click-eye splash ad, plus the shrink animation. A caller sets the
 * support flag, stores the ad, its view and the decor view with setCSJSplashInfo, and releases all
 * three with clearCSJSplashStaticData. The stored references stay until that clear. The animation
 * works only on the views passed to it, not on the stored ones.
 */
package com.app.lib_advertisement.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Holds the splash ad shared between the splash screen and its click-eye (small window) view, and
 * runs the shrink animation into that window.
 */
public class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private static final int ANIMATION_TIME = 300;
    /**
     * Final scale of the splash view: a 1080 px wide view ends at 324 px.
     */
    private static final float CLICK_EYE_SCALE = 0.3f;

    private boolean mSupportSplashClickEye;
    private CSJSplashAd mSplashAd;
    private View mSplashView;
    private View mDecorView;

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        mSupportSplashClickEye = supportSplashClickEye;
    }

    public boolean isSupportSplashClickEye() {
        return mSupportSplashClickEye;
    }

    public void setCSJSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        mSplashAd = splashAd;
        mSplashView = splashView;
        mDecorView = decorView;
    }

    public void clearCSJSplashStaticData() {
        mSplashAd = null;
        mSplashView = null;
        mDecorView = null;
    }

    /**
     * Shrinks the splash view towards the container's bottom-right corner.
     */
    public void startSplashClickEyeAnimation(View splashView, ViewGroup splashContainer, AnimationCallBack callBack) {
        // The callback gets the duration before the animation begins, so it can time its own work
        // to the same 300 ms.
        callBack.animationStart(ANIMATION_TIME);
        // The pivot is given in the splash view's own coordinates. It lands on the container's
        // bottom-right corner when the view fills the container from its origin.
        splashView.setPivotX(splashContainer.getWidth());
        splashView.setPivotY(splashContainer.getHeight());
        splashView.animate()
                .scaleX(CLICK_EYE_SCALE)
                .scaleY(CLICK_EYE_SCALE)
                .setDuration(ANIMATION_TIME)
                .withEndAction(callBack::animationEnd)
                .start();
    }
}
