/*
 * Wraps android.util.Log behind the DEBUG switch, with overloads that use either the fixed TAG or
 * a tag given by the caller. DEBUG is a compile-time false constant, so every method here
 * currently writes nothing. When it is on, log and error both write at error level.
 */
package com.rallabex.lib_base.utils;

import android.util.Log;

/**
 * log日志管理类
 *
 */
public class DebugUtil {

    // 对外提供修改开关
    public static final boolean DEBUG = false;
    public static final String TAG = "com.app.lib_picture";

    public static void debug(String toPrint) {
        if (DEBUG)
            Log.d(TAG, toPrint);
    }

    public static void debug(String tag, String toPrint) {

        if (DEBUG)
            Log.d(tag, toPrint);
    }

    public static void v(String toPrint) {
        if (DEBUG)
            Log.v(TAG, toPrint);
    }

    public static void v(String tag, String toPrint) {

        if (DEBUG)
            Log.v(tag, toPrint);
    }

    public static void i(String toPrint) {
        if (DEBUG)
            Log.i(TAG, toPrint);
    }

    public static void i(String tag, String toPrint) {
        if (DEBUG)
            Log.i(tag, toPrint);
    }

    public static void log(String toPrint) {
        if (DEBUG)
            Log.e(TAG, toPrint);
    }

    public static void log(String tag, String toPrint) {
        if (DEBUG)
            Log.e(tag, toPrint);
    }

    public static void error(String toPrint) {
        if (DEBUG)
            Log.e(TAG, toPrint);
    }

    public static void error(String tag, String toPrint) {
        if (DEBUG)
            Log.e(tag, toPrint);
    }

}
