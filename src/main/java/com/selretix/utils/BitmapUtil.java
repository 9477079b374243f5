/*
 * Bitmap helpers: one scales and rotates an existing bitmap through a single Matrix, and the other
 * renders text as a ZXing QR code, in black and white pixels, into an ImageView.
 */
package com.selretix.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 位图处理
 */
public class BitmapUtil {

	/**
	 * 缩放到 width x height 并旋转 degrees 度
	 */
	public static Bitmap risizeBitmap(Bitmap bitmap, int width, int height, int degrees) {
		Matrix matrix = new Matrix();
		// Scale factors per axis: going from 400x200 to 100x100 gives 0.25 and 0.5; the rotation
		// is applied after scaling.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 生成内容的二维码并显示
	 */
	public static void createImage(String content, int width, int height, ImageView imageView) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
			// Row-major buffer where pixel (x, y) sits at y * width + x, which is the layout
			// Bitmap.createBitmap expects with stride width.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
			imageView.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
