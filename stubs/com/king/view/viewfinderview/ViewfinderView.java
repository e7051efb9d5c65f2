// Stand-in for com.king.view.viewfinderview.ViewfinderView (jenly1314 viewfinderview, not served):
// zxing-lite 3.2.0 only inflates it (id viewfinderView) and keeps it in a field. It dims the
// preview around a centred square frame and draws the frame's corners.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF1FB3E2;
    private static final float FRAME_RATIO = 0.625f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs argument only reaches View and is never read here, so mask colour, frame size and
     * corner style stay fixed, unlike the library view, which sets them from its own XML
     * attributes.
     */
    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) (Math.min(w, h) * FRAME_RATIO);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the library view, no scanning line is drawn or animated; this stub draws only the
        // mask, the outline and the corners.
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        canvas.drawRect(frame, paint);

        paint.setColor(CORNER_COLOR);
        paint.setStyle(Paint.Style.FILL);
        float thick = 4 * density;
        float length = 16 * density;
        drawCorner(canvas, frame.left, frame.top, length, thick, 1, 1);
        drawCorner(canvas, frame.right, frame.top, length, thick, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, length, thick, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, length, thick, -1, -1);
    }

    private void drawCorner(Canvas canvas, float x, float y, float length, float thick, int dirX, int dirY) {
        canvas.drawRect(Math.min(x, x + dirX * length), Math.min(y, y + dirY * thick),
                Math.max(x, x + dirX * length), Math.max(y, y + dirY * thick), paint);
        canvas.drawRect(Math.min(x, x + dirX * thick), Math.min(y, y + dirY * length),
                Math.max(x, x + dirX * thick), Math.max(y, y + dirY * length), paint);
    }
}
