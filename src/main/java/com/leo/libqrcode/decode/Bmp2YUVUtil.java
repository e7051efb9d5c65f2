package com.leo.libqrcode.decode;

import android.graphics.Bitmap;

/**
 * Turns a bitmap into the YUV bytes a camera frame would carry.
 */
public class Bmp2YUVUtil {

    /**
     * NV21: width x height luminance bytes, then interleaved V and U for each 2 x 2 block
     * (BT.601).
     */
    public static byte[] getBitmapYUVBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int chromaWidth = (width + 1) / 2;
        byte[] yuv = new byte[width * height + chromaWidth * 2 * ((height + 1) / 2)];
        int uvStart = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int pixel = argb[j * width + i];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                yuv[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (j % 2 == 0 && i % 2 == 0) {
                    int uv = uvStart + (j / 2) * chromaWidth * 2 + (i / 2) * 2;
                    yuv[uv] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    yuv[uv + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }
}
