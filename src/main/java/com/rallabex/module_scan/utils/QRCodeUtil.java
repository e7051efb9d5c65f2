/*
 * Decodes the text of a QR code from a picture, trying several decoders in turn and returning the
 * first non-empty result, or an empty string when every attempt fails. readToString first decodes
 * the image file at path, then turns the bitmap into YUV bytes and gives the same bytes to ZBar
 * and then to ZXing, and finally retries ZXing on ever smaller copies. Each private decoder
 * returns an empty string on failure, and that drives the fall-through. getSmallerQrcodeSize is a
 * separate helper that shrinks a bitmap to about MAX_QRCODE_SIZE pixels.
 */
package com.rallabex.module_scan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.leo.libqrcode.ZbarDecode;
import com.leo.libqrcode.decode.Bmp2YUVUtil;
import com.leo.libqrcode.decode.ZbarDecodeUtil;
import com.google.zxing.qrcode.QRCodeReader;
import com.rallabex.lib_base.utils.DebugUtil;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    private static final int MAX_QRCODE_SIZE = 400 * 400;

    /**
     * The passed bitmap is recycled when ZBar or ZXing on the full image succeeds and when every
     * attempt fails, so the caller must not use it after those returns; it is left alone when the
     * path decode or a shrunken copy succeeds.
     */
    public static String readToString(Bitmap bitmap, String path) {
        String str = ZbarDecodeUtil.decode(path);
        if (!TextUtils.isEmpty(str)) {
            DebugUtil.debug("方法一扫码成功--ZbarDecodeUtil.decode");
            return str;
        } else {
            bitmap = toGrayImage(bitmap);
            byte[] data = Bmp2YUVUtil.getBitmapYUVBytes(bitmap);
            str = decodeWithZBar(bitmap, data);
            if (!TextUtils.isEmpty(str)) {
                DebugUtil.debug("方法二扫码成功--decodeWithZBar");
                bitmap.recycle();
                return str;
            } else {
                str = decodeWithZXing(bitmap, data);
                if (!TextUtils.isEmpty(str)) {
                    DebugUtil.debug("方法三扫码成功--decodeWithZXing");
                    bitmap.recycle();
                    return str;
                } else {
                    // This holds the shorter side. Each pass draws the original into a copy scaled
                    // by 0.9 to the power i, and the loop stops once the last copy's shorter side
                    // is 170 or less. A 400x300 bitmap gives copies 360x270, 324x243, 291x218,
                    // 262x196, 236x177 and 212x159, so six are tried; a shorter side already at or
                    // under 170 gives none.
                    int maxSideLength = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    int i = 1;
                    while (maxSideLength > 170) {
                        Bitmap temp = Bitmap.createBitmap((int) (bitmap.getWidth() * Math.pow(0.9, i)),
                                (int) (bitmap.getHeight() * Math.pow(0.9, i)),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(temp);
                        // A null source rect draws the whole original, stretched into the smaller
                        // copy.
                        canvas.drawBitmap(bitmap, null, new Rect(0, 0, temp.getWidth(), temp.getHeight()), null);
                        str = decodeWithZXing(temp, Bmp2YUVUtil.getBitmapYUVBytes(temp));
                        if (!TextUtils.isEmpty(str)) {
                            return str;
                        } else {
                            maxSideLength = Math.min(temp.getWidth(), temp.getHeight());
                            i++;
                            temp.recycle();
                        }
                    }
                    bitmap.recycle();
                    return "";
                }
            }
        }
    }

    public static Bitmap getSmallerQrcodeSize(Bitmap bitmap) {
        int size = bitmap.getWidth() * bitmap.getHeight();
        // Integer division, so under 160000 pixels gives 0 and the bitmap comes back unchanged.
        // For 1000x800, times is 5 and both sides scale by 1/sqrt(5), about 0.447, giving roughly
        // 447x358.
        int times = size / MAX_QRCODE_SIZE;
        if(times < 1) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) (1 / Math.sqrt(times)), (float) (1 / Math.sqrt(times)));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // 灰度值只写入 pixels 数组，返回的仍是原图
    private static Bitmap toGrayImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int k = 0; k < width; k++) {
                int pixel = pixels[width * i + k];

                int red = ((pixel & 0x00FF0000) >> 16);
                int green = ((pixel & 0x0000FF00) >> 8);
                int blue = (pixel & 0x000000FF);

                // Weights red 0.3, green 0.59, blue 0.11 give a brightness from 0 to 255, which
                // the next step copies into all three colour channels with full alpha.
                pixel = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                pixel = 0xff000000 | (pixel << 16) | (pixel << 8) | pixel;

                pixels[width * i + k] = pixel;
            }
        }
        return bitmap;
    }

    private static String decodeWithZBar(Bitmap bitmap, byte[] data) {
        ZbarDecode zbarDecode = new ZbarDecode();
        return zbarDecode.decode(data, bitmap.getWidth(), bitmap.getHeight(), false, 0, 0, 0, 0);
    }

    private static String decodeWithZXing(Bitmap bitmap, byte[] data) {
        // The crop covers the whole bitmap with no horizontal flip, so the first width times
        // height bytes of data are read as luminance.
        LuminanceSource source = new PlanarYUVLuminanceSource(data, bitmap.getWidth(),bitmap.getHeight(), 0, 0, bitmap.getWidth(),bitmap.getHeight(), false);
        Binarizer binarizer = new HybridBinarizer(source);
        BinaryBitmap binaryBitmap = new BinaryBitmap(binarizer);

        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE); //精细扫码（效率更低）
        hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);//只扫描二维码
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        QRCodeReader reader = new QRCodeReader();
        // Not found, format and checksum failures all end in the empty string, which readToString
        // treats as a miss.
        try {
            return reader.decode(binaryBitmap, hints).getText();
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        }
        return "";
    }
}
