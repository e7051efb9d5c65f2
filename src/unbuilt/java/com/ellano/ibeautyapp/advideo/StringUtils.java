/*
 * Formats a byte count as a short readable string by picking the largest 1024-based unit that fits
 * and printing at most two decimals.
 */
package com.ellano.ibeautyapp.advideo;

import java.text.DecimalFormat;

public class StringUtils{

    /**
     * Binary multiples: each unit is 1024 times the one before, up to T = 1024^4.
     */
    private static final long K = 1024;
    private static final long M = K * K;
    private static final long G = M *K;
    private static final long T = G * K;

    public static String bytesToHuman(final long size)
    {
        long[] dividers = new long[] { T, G, M, K, 1 };
        String[] units = new String[] { "TB", "GB", "MB", "KB", "B" };
        // Zero and negative sizes both return "0 B"; after this check size is at least 1, so
        // divider 1 always matches and result is never null.
        if(size < 1)
            return "0 " + units[4];
        String result = null;
        for(int i = 0; i < dividers.length; i++){
            final long divider = dividers[i];
            // Dividers run from largest to smallest, so the first one not above size wins; e.g.
            // 1536 matches K and gives "1.5 KB".
            if(size >= divider) {
                result = format(size, divider, units[i]);
                break;
            }
        }
        return result;
    }

    private static String format(final long value,
                                 final long divider,
                                 final String unit)
    {
        final double result =
                divider > 1 ? (double) value / (double) divider : (double) value;
        // The #.## pattern rounds to two places and drops trailing zeros, so 2048 gives "2 KB".
        return new DecimalFormat("#.##").format(result) + " " + unit;
    }
}
