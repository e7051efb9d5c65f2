package com.rallabex.qrcode.utils;

import java.util.Locale;

public class ColorUtils {

    /**
     * The colour as shown beside the picker, "#AARRGGBB" in upper case, e.g. "#FF000000" for black.
     */
    public static String colorHex(int color) {
        return String.format(Locale.US, "#%08X", color);
    }
}
