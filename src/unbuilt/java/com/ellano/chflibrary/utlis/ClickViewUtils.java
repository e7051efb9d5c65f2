/*
 * Per-tag click gate; isFirstClick returns true for any tag, so a click guarded by it always
 * proceeds.
 */
package com.ellano.chflibrary.utlis;

public class ClickViewUtils {

    public static final String DEFAULT_TAG = "DEFAULT_TAG";
    public static String curTag = DEFAULT_TAG;

    public static boolean isFirstClick(String tag) {
       return true;
    }
}
