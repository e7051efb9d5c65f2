package com.leo.libqrcode.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.leo.libqrcode.ZbarDecode;

/**
 * Decodes an image file. The native ZBar library is not available, so the image goes to
 * ZbarDecode (zxing core) as a camera frame would.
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
        byte[] yuv = Bmp2YUVUtil.getBitmapYUVBytes(bitmap);
        bitmap.recycle();
        return new ZbarDecode().decode(yuv, width, height, false, 0, 0, width, height);
    }
}
