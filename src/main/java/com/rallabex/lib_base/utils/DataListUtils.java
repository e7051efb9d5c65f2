/*
 * Checks list positions: noCorrectIndex is true for any position outside 0 to size minus 1, and
 * for every position on an empty list.
 */
package com.rallabex.lib_base.utils;

import java.util.List;

public class DataListUtils {

    public static <T> boolean noCorrectIndex(List<T> list, int position) {
        return position < 0 || position >= list.size();
    }
    
}
