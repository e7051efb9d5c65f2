// Stand-in for AwesomeQRCode's AwesomeQrRenderer: draws the code (zxing) over the background
// image in the option's colours. Of a GIF background only the first frame is used; the result is
// written to the background's output file as a one-frame GIF.
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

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
import java.util.EnumMap;
import java.util.Map;

public final class AwesomeQrRenderer {

    private AwesomeQrRenderer() {
    }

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

        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(colors.getBackground());
        if (backgroundBitmap != null) {
            Background background = option.getBackground();
            Rect src = background.getClippingRect() != null ? background.getClippingRect()
                    : new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            RectF dst;
            if (option.isClearBorder()) {
                canvas.drawColor(light);
                dst = new RectF(border, border, size - border, size - border);
            } else {
                dst = new RectF(0, 0, size, size);
            }
            Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            imagePaint.setAlpha(Math.round(background.getAlpha() * 255));
            canvas.drawBitmap(backgroundBitmap, src, dst, imagePaint);
        }

        // Over a background image the data modules become dots so the image shows between them;
        // finder, timing and alignment patterns stay whole squares so the code still scans.
        boolean dotted = backgroundBitmap != null;
        float unit = (size - 2f * border) / count;
        float dot = unit * option.getPatternScale();
        // Squares sit on whole pixels without anti-aliasing, so neighbours leave no light seams.
        Paint squarePaint = new Paint();
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int y = 0; y < count; y++) {
            for (int x = 0; x < count; x++) {
                int moduleColor = modules.get(x, y) ? dark : light;
                int left = border + Math.round(x * unit);
                int top = border + Math.round(y * unit);
                int right = border + Math.round((x + 1) * unit);
                int bottom = border + Math.round((y + 1) * unit);
                if (!dotted || isFunctionModule(x, y, count, alignmentCenters)) {
                    squarePaint.setColor(moduleColor);
                    canvas.drawRect(left, top, right, bottom, squarePaint);
                } else {
                    dotPaint.setColor(moduleColor);
                    float cx = (left + right) / 2f;
                    float cy = (top + bottom) / 2f;
                    if (option.isRoundedPatterns()) {
                        canvas.drawCircle(cx, cy, dot / 2, dotPaint);
                    } else {
                        canvas.drawRect(cx - dot / 2, cy - dot / 2, cx + dot / 2, cy + dot / 2, dotPaint);
                    }
                }
            }
        }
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
}
