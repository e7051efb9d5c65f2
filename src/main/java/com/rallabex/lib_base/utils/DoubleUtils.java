/*
 * Filters rapid repeat clicks by remembering the last accepted click time and the id of the last
 * view passed in, both shared by all callers.
 */
package com.rallabex.lib_base.utils;

import android.view.View;

/**
 * 方法描述：防止重复点击的工具类
 */

public class DoubleUtils {
    private static final long TIME = 800;
    private static long lastClickTime;
    private static int vId;

    /**
     * 方法描述：判断在多少时间段内，是否重复点击
     * 返回值： true表示在（TIME）时间内频繁点击
     *    false表示正常点击
     */
    public static boolean isFastDoubleClick(View view) {
        // Passing null clears the remembered time, so the next click on any view is accepted.
        if (view == null) {
            //将上一次点击时间主动置零
            lastClickTime = 0;
            return false;
        }
        // Moving to a view with another id resets the time, so the first click on it is accepted.
        if (vId != view.getId()) {
            lastClickTime = 0; // 两次点击不同view
        }
        vId = view.getId();
        long time = System.currentTimeMillis();
        // Example: an accepted click at 1000 ms, then the same view at 1500 ms, gives 500 < 800
        // and returns true without moving lastClickTime. A further click at 1900 ms gives 900 and
        // is accepted.
        if (time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
