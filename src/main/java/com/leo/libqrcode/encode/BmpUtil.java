package com.leo.libqrcode.encode;

import android.graphics.Bitmap;

/**
 * Bitmap shaping for logos.
 */
public class BmpUtil {

    /**
     * A copy of bitmap with its corners rounded off (radius a sixth of the shorter side) and made
     * transparent.
     */
    public static Bitmap getOvalBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float r = Math.min(width, height) / 6f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float u = x + 0.5f;
                float v = y + 0.5f;
                float cx = Math.max(r, Math.min(u, width - r));
                float cy = Math.max(r, Math.min(v, height - r));
                if ((u - cx) * (u - cx) + (v - cy) * (v - cy) > r * r) {
                    pixels[y * width + x] = 0;
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
