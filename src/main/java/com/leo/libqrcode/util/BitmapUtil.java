package com.leo.libqrcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.leo.libqrcode.encode.BmpUtil;

/**
 * Static bitmap compositing helpers. Each draws into a freshly created bitmap and returns null if
 * drawing throws.
 */
public class BitmapUtil {

    /**
     * 将两个Bitmap合并
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground, Bitmap logo, float lastX, float lastY, float rotation, float scaling) {

        // The output takes background's size and config. foreground is stretched over the whole
        // canvas. background is then drawn on top, scaled by scaling, shifted to (lastX, lastY)
        // and rotated rotation degrees.
        try {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);// 设置是否使用抗锯齿功能。这会使绘图速度变慢

            //以固定宽高，创建一个空的bitmap
            Bitmap bmp = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
            // 初始化画布绘制的图像到bmp,改变bmp上的像素值就可以修改画布了
            final Canvas canvas = new Canvas(bmp);

            canvas.drawBitmap(foreground, new Rect(0, 0, foreground.getWidth(), foreground.getHeight()), new Rect(0, 0, background.getWidth(), background.getHeight()), paint);

            Matrix matrix = new Matrix();
            matrix.setScale(scaling, scaling);
            matrix.postTranslate(lastX, lastY);

            if (rotation != 0) {
                // The pivot is the centre of the scaled background. For 400 px wide, scaling 0.5
                // and lastX 10, pivot x = 10 + 100 = 110.
                matrix.postRotate(rotation, lastX + background.getWidth() * scaling / 2, lastY + background.getHeight() * scaling / 2);
            }

            //在坐标lastX, lastY开始画入子bitmap，宽和高为background
            canvas.drawBitmap(background, matrix, paint);

            if (logo != null) {
                // The logo side is a fifth of the scaled background width. 400 × 0.5 = 200 gives a
                // 40 px logo.
                float bgSize = background.getWidth() * scaling;
                float s = bgSize / 5;

                final Paint p = new Paint();
                p.setAntiAlias(true);
                // 设置画笔的颜色
                p.setColor(Color.WHITE);

                logo = BmpUtil.getOvalBitmap(logo);
                float sx = 1.0f * s / logo.getWidth();
                float dx = background.getWidth() * scaling / 2 - (logo.getWidth() * sx) / 2;
                // dy is derived from the width too, so the logo is centred only on a square
                // background. The logo and its plate ignore the rotation.
                float dy = background.getWidth() * scaling / 2 - (logo.getWidth() * sx) / 2;
                // The white plate extends 10 px past the logo on every side with corner radius 8.
                // It is drawn first so it sits behind the logo.
                canvas.drawRoundRect(new RectF(dx + lastX - 10, dy + lastY - 10, dx + (logo.getWidth() * sx) + lastX + 10, dy + (logo.getWidth() * sx) + lastY + 10), 8, 8, p);
                Matrix logoMatrix = new Matrix();
                logoMatrix.setScale(sx, sx);
                logoMatrix.postTranslate(dx + lastX, dy + lastY);
                canvas.drawBitmap(logo, logoMatrix, paint);
            }

            //保存以上更改
            canvas.save();
            //恢复canvas画布
            canvas.restore();
            return bmp;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 将两个Bitmap合并
     */
    public static Bitmap mergePostBitmap(Bitmap background, Bitmap foreground, float lastX, float lastY, float scale) {
       // The output takes foreground's size with background's config. foreground is drawn unscaled
       // at the origin, then background on top, scaled by scale and shifted to (lastX, lastY).
       try {

           final Paint paint = new Paint();
           paint.setAntiAlias(true);// 设置是否使用抗锯齿功能。这会使绘图速度变慢

           //以固定宽高，创建一个空的bitmap
           Bitmap bmp = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), background.getConfig());
           // 初始化画布绘制的图像到bmp,改变bmp上的像素值就可以修改画布了
           final Canvas canvas = new Canvas(bmp);

           canvas.drawBitmap(foreground, new Matrix(), paint);
           Matrix matrix = new Matrix();
           matrix.setScale(scale, scale);

           matrix.postTranslate(lastX, lastY);
           //在坐标lastX, lastY开始画入子bitmap，宽和高为background
           canvas.drawBitmap(background, matrix, paint);
           //保存以上更改
           canvas.save();
           //恢复canvas画布
           canvas.restore();
           return bmp;
       }catch (Exception e){
           e.printStackTrace();
           return null;

       }
    }

    /**
     * 在底部加文字
     */
    public static Bitmap addTitle(Bitmap foreground, String title, int textColor) {
        // Null input, zero width or height, and a drawing exception all return null.
        if (foreground == null) {
            return null;
        }
        Bitmap bitmap = null;
        int w = foreground.getWidth();
        int h = foreground.getHeight();

        if (w != 0 && h != 0) {
            // 创建带文字的Bitmap
            Bitmap bmp = Bitmap.createBitmap(w + 100, h + 100, Bitmap.Config.ARGB_8888);
           try {
               Canvas canvas = new Canvas(bmp);
               Paint pPaint = new Paint();
               pPaint.setColor(Color.WHITE);
               pPaint.setAntiAlias(true);
               canvas.drawRect(0, 0, w + 100, h + 100, pPaint);
               canvas.drawBitmap(foreground, 50, 50, null);

               // 创建画笔
               Paint paint = new Paint();
               paint.setColor(textColor);
               paint.setAntiAlias(true);
               paint.setTextSize(40);
               // 获取文字长度
               float textWidth = paint.measureText(title);
               // 写文字
               canvas.drawText(title, (w + 100) / 2 - textWidth / 2, h + 50 + 35, paint);
               //保存以上更改
               canvas.save();
               //恢复canvas画布
               canvas.restore();
               bitmap = bmp;
           }catch (Exception e){
               e.printStackTrace();
           }

        }
        return bitmap;
    }
}
