/*
 * Adapts pictures to the screen: it rewrites size suffixes in image addresses according to screen
 * width, scales bitmaps while keeping their aspect ratio, and renders any drawable into a bitmap.
 */
package com.selretix.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片处理
 */
public class ImageUtils {

	/**
	 * 把图片地址（或 HTML 中的图片地址）里的尺寸后缀 _宽x高 换成适合屏幕宽度的尺寸
	 */
	public static String changePictPixel(String text, Activity activity) {
		if (text == null) {
			return null;
		}
		int width = PhoneUtils.getScreenWidth(activity);
		// A width of 1080 or more picks 800, 720 to 1079 picks 640, and anything narrower picks
		// 400; for example, a 750-pixel-wide screen gives 640.
		int size = width >= 1080 ? 800 : width >= 720 ? 640 : 400;
		// Every match is replaced, so all images in an HTML fragment change; on that 750-pixel
		// screen a_200x300.JPG becomes a_640x640.JPG, and the extension keeps its case.
		return text.replaceAll("_\\d+x\\d+(\\.(?i:jpg|jpeg|png|gif|webp))", "_" + size + "x" + size + "$1");
	}

	/**
	 * 按一边缩放，保持比例：side 0 按宽，1 按高
	 */
	public static Bitmap zoomBitmapBySide(Bitmap bitmap, int side, int length) {
		if (bitmap == null || length <= 0) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Any side value other than 0 scales by height; for example, 300x200 with side 0 and
		// length 150 gives a scale of 0.5 and a 150x100 result.
		float scale = side == 0 ? (float) length / w : (float) length / h;
		// Both sides are rounded and kept at least 1, so very thin images never ask for a
		// zero-sized bitmap.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1, so the 1-pixel minimum keeps createBitmap
		// from receiving a non-positive size.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
