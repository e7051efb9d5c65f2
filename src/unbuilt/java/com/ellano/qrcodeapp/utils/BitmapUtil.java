/*
 * Composes bitmaps on a Canvas. mergeBitmap stretches a background to the code's size, draws the
 * code over it scaled, moved and rotated, and adds an optional logo on a white rounded plate.
 * mergePostBitmap draws the code over a poster with scale and offset only. addTitle frames an
 * image in white and writes a centred caption below it. Each method returns null on an exception
 * inside its drawing step.
 */
package com.ellano.qrcodeapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.leo.libqrcode.encode.BmpUtil;

public class BitmapUtil {

	/**
	 * 功能:合成图片
	 * 
	 * @param base 码图
	 * @param watermark 背景
	 * @param logo 中间logo
	 * @param offsetX x位移
	 * @param offsetY y位移
	 * @param angle 旋转度数
	 * @param scale 整体缩放大小
	 * @return
	 */
	public static Bitmap mergeBitmap(Bitmap base, Bitmap watermark,
			Bitmap logo, float offsetX, float offsetY, float angle, float scale) {
		// 创建画笔
		Paint paint = null;
		// The output takes the base's size and config, and the background is stretched to fill it
		// whatever its own size.
		Bitmap newmap = null;
		Canvas cv = null;
		Matrix matrix = null;
		try {
			paint = new Paint();
			paint.setAntiAlias(true);
			// 创建一个空白的Bitmap
			newmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(),
					base.getConfig());
			// 初始化一个画布并绑定位图bitmap
			cv = new Canvas(newmap);

			// 绘制图形信息，准备生成二维码
			cv.drawBitmap(watermark,
					new Rect(0, 0, watermark.getWidth(), watermark.getHeight()),
					new Rect(0, 0, base.getWidth(), base.getHeight()), paint);
			// 计算基础上的位移旋转和缩放
			matrix = new Matrix();
			// Scale first, then move, then rotate about the centre of the moved, scaled code. A
			// base 500 wide with scale 0.8 and offsetX 50 puts the pivot x at 250.
			matrix.setScale(scale, scale);// 缩放放
			matrix.postTranslate(offsetX, offsetY);// 位移
			matrix.postRotate(angle, base.getWidth() * scale / 2 + offsetX,
					base.getHeight() * scale / 2 + offsetY); // 旋转
			cv.drawBitmap(base, matrix, paint);// 绘制主题模板，并进行缩放旋转位移操作
			float logoinitscale = 1;
			if (null != logo) {
				// 缩放logo-5倍二维码
				float factor = base.getWidth() * scale;

				Paint paintlogo = new Paint();
				paintlogo.setAntiAlias(true);
				paintlogo.setColor(Color.WHITE);

				// The cropped logo is scaled to a fifth of the code's drawn width, base width
				// times scale. A drawn width of 400 and a logo 200 wide give 0.4, an 80 pixel
				// logo.
				Bitmap logobit = BmpUtil.getOvalBitmap(logo);// logo位图裁剪

				// 按5分之一适配logo尺寸
				logoinitscale = 1 * factor / 5 / logobit.getWidth();

				float initxy = factor / 2;

				// Centres the logo in the drawn code: 200 minus 40 gives 160. Width is used for
				// both axes, and no rotation is applied, so the logo stays upright.
				float startx = initxy - logobit.getWidth()
						* logoinitscale / 2;
				float starty = initxy - logobit.getWidth()
						* logoinitscale / 2;

				// 计算logo的位移值（整体模式下）
				float xnp = offsetX + startx;
				float ynp = offsetY + starty;

				// 绘制logo底图
				RectF rect = new RectF(xnp - 10, ynp - 10, xnp
						+ logobit.getWidth() * logoinitscale + 10, ynp
						+ logobit.getWidth() * logoinitscale + 10);
				// The plate reaches 10 pixels past the logo on each side, with 8 pixel corner
				// radii.
				cv.drawRoundRect(rect, 8, 8, paintlogo);

				// 绘制缩放logo
				Matrix logomatrix = new Matrix();
				logomatrix.setScale(logoinitscale, logoinitscale);
				// 缩放logo-不乘以比例

				logomatrix.postTranslate(xnp, ynp);
				cv.drawBitmap(logobit, logomatrix, paint);// 绘制logo
			}
			cv.save();// 保存
			cv.restore();// 恢复
			return newmap;
		} catch (Exception e) {
			e.getStackTrace();
		}
		return null;
	}
	
	/**
	 * 功能:合成图片
	 * 
	 * @param watermark 码图
	 * @param posterbase 背景海报图
	 * @param offsetX x位移
	 * @param offsetY y位移
	 * @param scale 整体缩放大小
	 * @return
	 */
	public static Bitmap mergePostBitmap(Bitmap watermark, Bitmap posterbase,
			float offsetX, float offsetY, float scale) {
		// 创建画笔
		Paint paint = null;
		// The output takes the poster's size but the code's config. Parts of the code moved past
		// the poster edges are cut off.
		Bitmap newmap = null;
		Canvas cv = null;
		Matrix matrix = null;
		try {
			paint = new Paint();
			paint.setAntiAlias(true);
			// 创建一个空白的Bitmap
			newmap = Bitmap.createBitmap(posterbase.getWidth(), posterbase.getHeight(),
					watermark.getConfig());
			// 初始化一个画布并绑定位图bitmap
			cv = new Canvas(newmap);
			
			// 绘制图形信息，准备生成二维码
			cv.drawBitmap(posterbase, new Matrix(), paint);
			// 计算基础上的位移旋转和缩放
			matrix = new Matrix();
			matrix.setScale(scale, scale);// 缩放放
			matrix.postTranslate(offsetX, offsetY);// 位移
			cv.drawBitmap(watermark, matrix, paint);// 绘制主题模板，并进行缩放位移操作

			cv.save();// 保存
			cv.restore();// 恢复
			return newmap;
		} catch (Exception e) {
			e.getStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 添加页脚
	 * 
	 * @param bitmap
	 * @param text
	 * @param charColor
	 * @return
	 */
	public static Bitmap addTitle(Bitmap bitmap, String text, int charColor) {
		Bitmap newmap = null;
		Canvas cv = null;

		if (bitmap == null) {
			return null;
		}

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (w == 0 || h == 0) {
			return null;
		}
		
		// The 100 extra pixels give a 50 pixel white margin on each side, and the image is drawn
		// at 50,50.
		newmap = Bitmap.createBitmap(w + 100, h + 100, Bitmap.Config.ARGB_8888);
		try {
			cv = new Canvas(newmap);
			
			// 背景
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);// 抗锯齿
			float left = 0;
			float top = 0;
			float right = w + 100;
			float bottom = h + 100;
			cv.drawRect(left, top, right, bottom, paint);

			cv.drawBitmap(bitmap, 50, 50, null);

			// 创建画笔
			Paint charpaint = new Paint();
			charpaint.setColor(charColor);
			charpaint.setAntiAlias(true);
			charpaint.setTextSize(40);// 字体大小
			float widthtext = charpaint.measureText(text);

			// Centres the text horizontally, with its baseline 35 pixels below the image. w 300
			// and a text width of 120 give x 140 and y h plus 85.
			cv.drawText(text, (w + 100) / 2 - widthtext / 2, h + 50 + 35,
					charpaint);
			cv.save();// 保存
			cv.restore();// 恢复
		} catch (Exception e) {
			e.getStackTrace();
			return null;
		}
		return newmap;
	}

}
