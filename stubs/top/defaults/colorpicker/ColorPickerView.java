// Stand-in for top.defaults.colorpicker.ColorPickerView: a hue/saturation wheel (hue from the
// angle around the centre, saturation from the distance to it, full brightness) that takes the
// colour under the touch point and tells its observers.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private static final int[] HUES = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    };

    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private float centerX;
    private float centerY;
    private float radius;
    private float selectorX;
    private float selectorY;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs argument only reaches View, so the library's own XML options, such as enabling its
     * brightness and alpha sliders, are not read here.
     */
    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        selectorPaint.setColor(Color.BLACK);
    }

    public void setInitialColor(int color) {
        this.color = color;
        placeSelector();
        invalidate();
        notifyObservers(false);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + contentWidth / 2;
        centerY = getPaddingTop() + contentHeight / 2;
        radius = Math.max(0, Math.min(contentWidth, contentHeight) / 2);
        if (radius > 0) {
            Shader hue = new SweepGradient(centerX, centerY, HUES, null);
            Shader saturation = new RadialGradient(centerX, centerY, radius,
                    Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
            wheelPaint.setShader(new ComposeShader(hue, saturation, PorterDuff.Mode.SRC_OVER));
        }
        placeSelector();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY, radius, wheelPaint);
        canvas.drawCircle(selectorX, selectorY, radius / 12, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                pick(event.getX(), event.getY());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pick(float x, float y) {
        if (radius <= 0) {
            return;
        }
        float dx = x - centerX;
        float dy = y - centerY;
        float distance = (float) Math.hypot(dx, dy);
        float saturation = Math.min(1f, distance / radius);
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Brightness is always 1 and the colour always opaque, because this stub has no brightness
        // or alpha slider, unlike the library view, which can combine the wheel with both.
        color = Color.HSVToColor(new float[]{hue, saturation, 1f});
        if (distance > radius) {
            selectorX = centerX + dx * radius / distance;
            selectorY = centerY + dy * radius / distance;
        } else {
            selectorX = x;
            selectorY = y;
        }
        invalidate();
        notifyObservers(true);
    }

    private void placeSelector() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double angle = Math.toRadians(hsv[0]);
        selectorX = (float) (centerX + Math.cos(angle) * hsv[1] * radius);
        selectorY = (float) (centerY + Math.sin(angle) * hsv[1] * radius);
    }

    private void notifyObservers(boolean fromUser) {
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.onColor(color, fromUser, true);
        }
    }
}
