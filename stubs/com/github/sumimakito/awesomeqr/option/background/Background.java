// Stand-in for AwesomeQRCode's option.background.Background: an image drawn under the code.
package com.github.sumimakito.awesomeqr.option.background;

import android.graphics.Bitmap;
import android.graphics.Rect;

public abstract class Background {
    private float alpha = 0.6f;
    private Rect clippingRect;
    private Bitmap bitmap;

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * The part of the image that is drawn; null for the whole image.
     */
    public Rect getClippingRect() {
        return clippingRect;
    }

    public void setClippingRect(Rect clippingRect) {
        this.clippingRect = clippingRect;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
