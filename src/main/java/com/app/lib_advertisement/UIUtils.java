/*
 * Reads a context's display metrics to give the screen width in px or dp, and converts px values
 * to dp.
 */
package com.app.lib_advertisement;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and px/dp conversion for sizing ad views.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest dp for positive input: 45 px at
        // density 2 gives 22.5 + 0.5, which becomes 23.
        return (int) (pxValue / scale + 0.5f);
    }
}
