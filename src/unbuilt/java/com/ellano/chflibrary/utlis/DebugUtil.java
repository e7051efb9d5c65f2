/*
 * Debug logging hook with a fixed log tag; debug has an empty body, so calls print nothing.
 */
package com.ellano.chflibrary.utlis;

public class DebugUtil {
    private static final String LOG_TAG = "--myapp--";

    public static void debug(String msg) {
    }
}
