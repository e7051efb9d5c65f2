package com.leo.libqrcode.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.leo.libqrcode.chf.CodeEyeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with zxing core (error correction H, UTF-8). The code, logo and eyes are worked
 * out in pixel arrays; only the title text goes through a Canvas.
 */
public class ZbarEncodeUtil {

    /**
     * Quiet zone, in modules, kept on each side unless the white gap is deleted.
     */
    private static final int QUIET_ZONE = 4;
    /**
     * Alpha of the light modules over a background image, so the image shows through them.
     */
    private static final int BG_LIGHT_ALPHA = 0x99;
    private static final int TITLE_TEXT_SIZE = 40;

    public static class Builder {
        private final String content;
        private final int size;
        private boolean isDeleteWhiteGap;
        private int frontColor = Color.BLACK;
        private int bgColor = Color.WHITE;
        private Bitmap bg;
        private String title;
        private int titleColor = Color.BLACK;
        private Bitmap logo;
        private int logoSize;

        private Builder(String content, int size) {
            this.content = content;
            this.size = size;
        }

        public static Builder getInstance(String content, int size) {
            return new Builder(content, size);
        }

        public Builder setIsDeleteWhiteGap(boolean isDeleteWhiteGap) {
            this.isDeleteWhiteGap = isDeleteWhiteGap;
            return this;
        }

        public Builder setFrontColor(int frontColor) {
            this.frontColor = frontColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * An image stretched under the whole code; null for none.
         */
        public Builder setBg(Bitmap bg) {
            this.bg = bg;
            return this;
        }

        /**
         * Text drawn centred in a band under the code; empty or null for none.
         */
        public Builder setTitle(String title, int titleColor) {
            this.title = title;
            this.titleColor = titleColor;
            return this;
        }

        /**
         * logoSize is the logo's side in tenths of the code's side: 2 gives a fifth. The logo sits
         * on a plate of the background colour in the centre of the code.
         */
        public Builder setLogo(Bitmap logo, int logoSize) {
            this.logo = logo;
            this.logoSize = logoSize;
            return this;
        }

        /**
         * Returns a size x size code, taller by a text band when there is a title.
         */
        public Bitmap build() throws WriterException {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            // Asked for 0 x 0, zxing returns one cell per module with no quiet zone.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, hints);
            int modules = matrix.getWidth();
            int margin = isDeleteWhiteGap ? 0 : QUIET_ZONE;
            int total = modules + margin * 2;
            int light = bg != null ? (bgColor & 0x00FFFFFF) | (BG_LIGHT_ALPHA << 24) : bgColor;
            int[] pixels = bg != null ? scalePixels(bg, size, size) : new int[size * size];
            for (int y = 0; y < size; y++) {
                int my = y * total / size - margin;
                for (int x = 0; x < size; x++) {
                    int mx = x * total / size - margin;
                    boolean dark = mx >= 0 && my >= 0 && mx < modules && my < modules && matrix.get(mx, my);
                    int color = dark ? frontColor : light;
                    pixels[y * size + x] = bg != null ? blend(pixels[y * size + x], color) : color;
                }
            }
            if (logo != null && logoSize > 0) {
                int side = size * logoSize / 10;
                int pad = side / 10;
                fillRect(pixels, size, (size - side) / 2 - pad, side + pad * 2, bgColor | 0xFF000000);
                int[] logoPixels = scalePixels(logo, side, side);
                int left = (size - side) / 2;
                for (int y = 0; y < side; y++) {
                    for (int x = 0; x < side; x++) {
                        int i = (left + y) * size + left + x;
                        pixels[i] = blend(pixels[i], logoPixels[y * side + x]);
                    }
                }
            }
            boolean hasTitle = !TextUtils.isEmpty(title);
            int band = hasTitle ? TITLE_TEXT_SIZE * 2 : 0;
            Bitmap result = Bitmap.createBitmap(size, size + band, Bitmap.Config.ARGB_8888);
            if (hasTitle) {
                result.eraseColor(bgColor);
            }
            result.setPixels(pixels, 0, size, 0, 0, size, size);
            if (hasTitle) {
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(titleColor);
                paint.setTextSize(TITLE_TEXT_SIZE);
                float x = (size - paint.measureText(title)) / 2;
                float y = size + band / 2f - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(title, x, y, paint);
            }
            return result;
        }
    }

    /**
     * Redraws the three eyes of a code built above in the colours and shapes of codeEyeBean; an eye
     * with no colour is left as it is. bgColor must be the code's light colour: the eyes are found
     * as the first runs of other pixels from the corners.
     */
    public static Bitmap setCodeEyeStyle(Bitmap bitmap, CodeEyeBean codeEyeBean, int bgColor) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The top-left eye starts on the diagonal; its top edge is a dark run 7 modules long.
        int start = 0;
        while (start < width && start < height && pixels[start * width + start] == bgColor) {
            start++;
        }
        if (start >= width || start >= height) {
            return bitmap;
        }
        int ltEnd = start;
        while (ltEnd < width && pixels[start * width + ltEnd] != bgColor) {
            ltEnd++;
        }
        int rtEnd = width - 1;
        while (rtEnd > ltEnd && pixels[start * width + rtEnd] == bgColor) {
            rtEnd--;
        }
        int rtStart = rtEnd;
        while (rtStart > ltEnd && pixels[start * width + rtStart - 1] != bgColor) {
            rtStart--;
        }
        int lbEnd = height - 1;
        while (lbEnd > start && pixels[lbEnd * width + start] == bgColor) {
            lbEnd--;
        }
        int lbStart = lbEnd;
        while (lbStart > start && pixels[(lbStart - 1) * width + start] != bgColor) {
            lbStart--;
        }
        int side = ltEnd - start;
        if (side * 2 > width) {
            return bitmap;
        }
        drawEye(pixels, width, start, start, side, bgColor,
                codeEyeBean.getLt_eye_c(), codeEyeBean.getLt_eye_n(), codeEyeBean.getLt_eye_w());
        drawEye(pixels, width, rtStart, start, rtEnd + 1 - rtStart, bgColor,
                codeEyeBean.getRt_eye_c(), codeEyeBean.getRt_eye_n(), codeEyeBean.getRt_eye_w());
        drawEye(pixels, width, start, lbStart, lbEnd + 1 - lbStart, bgColor,
                codeEyeBean.getLb_eye_c(), codeEyeBean.getLb_eye_n(), codeEyeBean.getLb_eye_w());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * A size x size square of color, drawn under a code as its border.
     */
    public static Bitmap setWhiteBorder(int size, int color) {
        Bitmap border = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        border.eraseColor(color);
        return border;
    }

    /**
     * The eye is 7 modules: a ring one module thick in the outer shape and a 3-module centre in
     * the inner shape, two modules in from the edge.
     */
    private static void drawEye(int[] pixels, int width, int left, int top, int side, int bgColor,
                                String color, String inner, String outer) {
        if (TextUtils.isEmpty(color) || side <= 0) {
            return;
        }
        int eyeColor = (int) -Long.parseLong(color);
        int innerType = TextUtils.isEmpty(inner) ? 1 : Integer.parseInt(inner);
        int outerType = TextUtils.isEmpty(outer) ? 1 : Integer.parseInt(outer);
        float t = side / 7f;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                float u = x + 0.5f;
                float v = y + 0.5f;
                boolean ring = inShape(outerType, u, v, side, 2 * t)
                        && !inShape(outerType, u - t, v - t, side - 2 * t, t);
                boolean centre = inShape(innerType, u - 2 * t, v - 2 * t, 3 * t, t);
                pixels[(top + y) * width + left + x] = ring || centre ? eyeColor : bgColor;
            }
        }
    }

    /**
     * Whether (u, v) lies in a shape of side s at the origin: 1 square, 2 square with corner
     * radius r, 3 circle.
     */
    private static boolean inShape(int type, float u, float v, float s, float r) {
        if (u < 0 || v < 0 || u >= s || v >= s) {
            return false;
        }
        if (type == 3) {
            float h = s / 2;
            return (u - h) * (u - h) + (v - h) * (v - h) <= h * h;
        }
        if (type == 2) {
            float cx = Math.max(r, Math.min(u, s - r));
            float cy = Math.max(r, Math.min(v, s - r));
            return (u - cx) * (u - cx) + (v - cy) * (v - cy) <= r * r;
        }
        return true;
    }

    private static void fillRect(int[] pixels, int width, int from, int side, int color) {
        for (int y = Math.max(0, from); y < Math.min(width, from + side); y++) {
            for (int x = Math.max(0, from); x < Math.min(width, from + side); x++) {
                pixels[y * width + x] = color;
            }
        }
    }

    /**
     * The pixels of src stretched to w x h, nearest neighbour.
     */
    private static int[] scalePixels(Bitmap src, int w, int h) {
        int sw = src.getWidth();
        int sh = src.getHeight();
        int[] source = new int[sw * sh];
        src.getPixels(source, 0, sw, 0, 0, sw, sh);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int sy = y * sh / h;
            for (int x = 0; x < w; x++) {
                out[y * w + x] = source[sy * sw + x * sw / w];
            }
        }
        return out;
    }

    /**
     * src drawn over dst (both unpremultiplied ARGB).
     */
    private static int blend(int dst, int src) {
        float sa = Color.alpha(src) / 255f;
        float da = Color.alpha(dst) / 255f;
        float a = sa + da * (1 - sa);
        if (a <= 0) {
            return 0;
        }
        int r = Math.round((Color.red(src) * sa + Color.red(dst) * da * (1 - sa)) / a);
        int g = Math.round((Color.green(src) * sa + Color.green(dst) * da * (1 - sa)) / a);
        int b = Math.round((Color.blue(src) * sa + Color.blue(dst) * da * (1 - sa)) / a);
        return Color.argb(Math.round(a * 255), r, g, b);
    }
}
