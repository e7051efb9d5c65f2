/*
 * Logs through android.util.Log under the fixed TAG and prefixes each message with the calling
 * class and method, found from the stack trace. The one-argument overloads pass an empty tag to
 * the two-argument ones. Those return the result of Log when DEBUG is true and -1 otherwise. DEBUG
 * is a constant false, so nothing is currently written.
 */
package com.rallabex.lib_base.utils;

import android.util.Log;

public class LogUtil {
    private static final boolean DEBUG = false;
    public static final String TAG = "jni android";

    public LogUtil() {
    }

    public static int v(String msg) {
        return v("", msg);
    }

    public static int d(String msg) {
        return d("", msg);
    }

    public static int i(String msg) {
        return i("", msg);
    }

    public static int w(String msg) {
        return w("", msg);
    }

    public static int e(String msg) {
        return e("", msg);
    }

    /**
     * Scans a fresh stack trace for the first frame named methodName, ignoring case, and takes the
     * frame after it as the caller. If that frame has the same name too, the call came through a
     * one-argument overload and the next frame is used. Example: Foo$1.run calls e(msg), which
     * calls e("", msg); the frames are getTracePrefix, e, e, run, so run is chosen and the prefix
     * is "Foo-> run():".
     */
    private static String getTracePrefix(String methodName) {
        StackTraceElement[] stacks = (new Throwable()).getStackTrace();

        String prefix = "";
        StackTraceElement resultStack = null;
        for (int stackIndex = 0; stackIndex < stacks.length; ++stackIndex) {
            if (stacks[stackIndex].getMethodName().equalsIgnoreCase(methodName)) {
                // A match without two frames after it is skipped and the scan goes on; with no
                // usable match the prefix stays empty.
                if (stackIndex + 2 < stacks.length) {
                    ++stackIndex;
                    if (stacks[stackIndex].getMethodName().equalsIgnoreCase(methodName)) {
                        resultStack = stacks[stackIndex + 1];
                    } else {
                        resultStack = stacks[stackIndex];
                    }
                    break;
                }
            }
        }

        if (resultStack != null) {
            String clzName = resultStack.getClassName();
            String filename = "";
            // For a nested or anonymous class, only the part between the last dot and the first $
            // is kept, which names the outer class.
            if (clzName.contains("$")) {
                filename = clzName.substring(clzName.lastIndexOf(".") + 1, clzName.indexOf("$"));
            } else {
                filename = clzName.substring(clzName.lastIndexOf(".") + 1);
            }

            filename = filename + "-> " + resultStack.getMethodName() + "():";
            prefix = filename;
        }

        return prefix;
    }

    public static int v(String tag, String msg) {
        return DEBUG ? Log.v(TAG, getTracePrefix("v") + "\n" + msg) : -1;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return DEBUG ? Log.v(TAG, getTracePrefix("v") + "\n" + msg, tr) : -1;
    }

    public static int d(String tag, String msg) {
        return DEBUG ? Log.d(TAG, getTracePrefix("d") + "\n" + msg) : -1;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return DEBUG ? Log.d(TAG, getTracePrefix("d") + "\n" + msg, tr) : -1;
    }

    public static int i(String tag, String msg) {
        return DEBUG ? Log.i(TAG, getTracePrefix("i") + "\n" + msg) : -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return DEBUG ? Log.i(TAG, getTracePrefix("i") + "\n" + msg, tr) : -1;
    }

    public static int w(String tag, String msg) {
        return DEBUG ? Log.w(TAG, getTracePrefix("w") + "\n" + msg) : -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return DEBUG ? Log.w(TAG, getTracePrefix("w") + "\n" + msg, tr) : -1;
    }

    public static int e(String tag, String msg) {
        return DEBUG ? Log.e(TAG, getTracePrefix("e") + "\n" + msg) : -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return DEBUG ? Log.e(TAG, getTracePrefix("e") + "\n" + msg, tr) : -1;
    }

    public static int e(Throwable tr) {
        // Uses the throwable's message as the log text. The prefix lookup still reaches the
        // caller, because e(tr) and e(tag, msg, tr) share the same name.
        return DEBUG ? e("", tr.getMessage(), tr) : -1;
    }
}
