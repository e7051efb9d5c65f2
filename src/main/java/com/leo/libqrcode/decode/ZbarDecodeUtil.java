package com.leo.libqrcode.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes an image file. The native ZBar library is not available, so zxing core reads the
 * decoded pixels instead.
 */
public class ZbarDecodeUtil {

    /**
     * Returns the text of the first code found in the image at path, or null when the file does
     * not decode as an image or holds no code.
     */
    public static String decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A white margin stands in for a missing quiet zone, as codes saved here have none.
        int pad = Math.max(width, height) / 10;
        int paddedWidth = width + pad * 2;
        int[] pixels = new int[paddedWidth * (height + pad * 2)];
        Arrays.fill(pixels, Color.WHITE);
        bitmap.getPixels(pixels, pad * paddedWidth + pad, paddedWidth, 0, 0, width, height);
        bitmap.recycle();
        RGBLuminanceSource source = new RGBLuminanceSource(paddedWidth, height + pad * 2, pixels);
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
