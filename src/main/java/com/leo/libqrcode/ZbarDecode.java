package com.leo.libqrcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes a YUV frame. The native ZBar library is not available, so zxing core reads the
 * luminance plane instead.
 */
public class ZbarDecode {

    /**
     * data is a YUV (NV21) frame of width x height; with isCrop only the rectangle at (x, y) of
     * cwidth x cheight is read. Returns the text, or null when nothing is found.
     */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight) {
        if (!isCrop) {
            x = 0;
            y = 0;
            cwidth = width;
            cheight = height;
        }
        // The luminance of the read area, inside a white margin that stands in for a missing
        // quiet zone, as codes saved here have none.
        int pad = Math.max(cwidth, cheight) / 10;
        int paddedWidth = cwidth + pad * 2;
        int paddedHeight = cheight + pad * 2;
        byte[] luminance = new byte[paddedWidth * paddedHeight];
        Arrays.fill(luminance, (byte) 0xFF);
        for (int row = 0; row < cheight; row++) {
            System.arraycopy(data, (y + row) * width + x, luminance, (pad + row) * paddedWidth + pad, cwidth);
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, paddedWidth, paddedHeight,
                0, 0, paddedWidth, paddedHeight, false);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
