// Stand-in for AwesomeQRCode's AwesomeQrRenderer: draws the code (zxing) over the background
// image in the option's colours. Of a GIF background only the first frame is used; the result is
// written to the background's output file as a one-frame GIF.
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.background.Background;
import com.github.sumimakito.awesomeqr.option.background.GifBackground;
import com.github.sumimakito.awesomeqr.option.color.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.Version;

import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public final class AwesomeQrRenderer {

    private AwesomeQrRenderer() {
    }

    /**
     * This stub never draws a logo into the code; the library's renderer draws the option's logo,
     * if one is set, over the middle of the code.
     */
    public static RenderResult render(RenderOption option) throws WriterException, IOException {
        Background background = option.getBackground();
        if (background instanceof GifBackground) {
            GifBackground gif = (GifBackground) background;
            Bitmap firstFrame = BitmapFactory.decodeFile(gif.getInputFile().getAbsolutePath());
            if (firstFrame == null) {
                throw new IOException("Cannot decode " + gif.getInputFile());
            }
            Bitmap frame = renderFrame(option, firstFrame);
            GifFrameWriter.write(frame, gif.getOutputFile());
            return new RenderResult(frame, gif.getOutputFile(), RenderResult.OutputType.GIF);
        }
        Bitmap backgroundBitmap = background == null ? null : background.getBitmap();
        return new RenderResult(renderFrame(option, backgroundBitmap), null, RenderResult.OutputType.Still);
    }

    private static Bitmap renderFrame(RenderOption option, Bitmap backgroundBitmap) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, option.getEcl());
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        // Width and height 0: one matrix cell per module.
        BitMatrix modules = new QRCodeWriter().encode(option.getContent(), BarcodeFormat.QR_CODE, 0, 0, hints);
        int count = modules.getWidth();
        int[] alignmentCenters = Version.getVersionForNumber((count - 17) / 4).getAlignmentPatternCenters();

        int size = option.getSize();
        int border = option.getBorderWidth();
        Color colors = option.getColor();
        int light = colors.getLight();
        int dark = colors.isAuto() && backgroundBitmap != null ? darkOf(backgroundBitmap) : colors.getDark();

        // Worked out in a pixel array, so the result is the same wherever Canvas draws nothing.
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, colors.getBackground());
        if (backgroundBitmap != null) {
            Background background = option.getBackground();
            Rect src = background.getClippingRect() != null ? background.getClippingRect()
                    : new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            int from = 0;
            if (option.isClearBorder()) {
                Arrays.fill(pixels, light);
                from = border;
            }
            int side = size - from * 2;
            int[] image = new int[src.width() * src.height()];
            backgroundBitmap.getPixels(image, 0, src.width(), src.left, src.top, src.width(), src.height());
            float alpha = background.getAlpha();
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    int c = image[y * src.height() / side * src.width() + x * src.width() / side];
                    int a = Math.round(android.graphics.Color.alpha(c) * alpha);
                    int i = (from + y) * size + from + x;
                    pixels[i] = over(pixels[i], (c & 0x00FFFFFF) | (a << 24));
                }
            }
        }

        // Over a background image the data modules become dots so the image shows between them;
        // finder, timing and alignment patterns stay whole squares so the code still scans.
        boolean dotted = backgroundBitmap != null;
        float unit = (size - 2f * border) / count;
        float dot = unit * option.getPatternScale();
        for (int y = 0; y < count; y++) {
            for (int x = 0; x < count; x++) {
                int moduleColor = modules.get(x, y) ? dark : light;
                int left = border + Math.round(x * unit);
                int top = border + Math.round(y * unit);
                int right = border + Math.round((x + 1) * unit);
                int bottom = border + Math.round((y + 1) * unit);
                boolean square = !dotted || isFunctionModule(x, y, count, alignmentCenters);
                float cx = (left + right) / 2f;
                float cy = (top + bottom) / 2f;
                float r = dot / 2;
                for (int py = top; py < bottom; py++) {
                    for (int px = left; px < right; px++) {
                        float dx = px + 0.5f - cx;
                        float dy = py + 0.5f - cy;
                        boolean inDot = option.isRoundedPatterns() ? dx * dx + dy * dy <= r * r
                                : Math.abs(dx) <= r && Math.abs(dy) <= r;
                        if (square || inDot) {
                            pixels[py * size + px] = moduleColor;
                        }
                    }
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, size, 0, 0, size, size);
        return result;
    }

    private static boolean isFunctionModule(int x, int y, int count, int[] alignmentCenters) {
        // Finder patterns with their separators.
        if ((x < 8 && y < 8) || (x >= count - 8 && y < 8) || (x < 8 && y >= count - 8)) {
            return true;
        }
        if (x == 6 || y == 6) {
            return true;
        }
        for (int cy : alignmentCenters) {
            for (int cx : alignmentCenters) {
                boolean onFinder = (cx < 8 && cy < 8) || (cx >= count - 8 && cy < 8) || (cx < 8 && cy >= count - 8);
                if (!onFinder && Math.abs(x - cx) <= 2 && Math.abs(y - cy) <= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The background's average colour, darkened so the code keeps its contrast.
     */
    private static int darkOf(Bitmap bitmap) {
        int average = Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0);
        return android.graphics.Color.rgb(
                android.graphics.Color.red(average) * 2 / 5,
                android.graphics.Color.green(average) * 2 / 5,
                android.graphics.Color.blue(average) * 2 / 5);
    }

    /**
     * src drawn over dst (both unpremultiplied ARGB).
     */
    private static int over(int dst, int src) {
        float sa = android.graphics.Color.alpha(src) / 255f;
        float da = android.graphics.Color.alpha(dst) / 255f;
        float a = sa + da * (1 - sa);
        if (a <= 0) {
            return 0;
        }
        int r = Math.round((android.graphics.Color.red(src) * sa + android.graphics.Color.red(dst) * da * (1 - sa)) / a);
        int g = Math.round((android.graphics.Color.green(src) * sa + android.graphics.Color.green(dst) * da * (1 - sa)) / a);
        int b = Math.round((android.graphics.Color.blue(src) * sa + android.graphics.Color.blue(dst) * da * (1 - sa)) / a);
        return android.graphics.Color.argb(Math.round(a * 255), r, g, b);
    }
}
