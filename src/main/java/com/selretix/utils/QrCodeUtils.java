/*
 * Encodes text as a 400-pixel square QR code bitmap with black modules on white, optionally with a
 * logo scaled into its centre.
 */
package com.selretix.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码图片
 */
public class QrCodeUtils {
	/**
	 * Serves as both the encoding size and the bitmap size, so matrix cells map one-to-one onto
	 * pixels.
	 */
	private static final int SIZE = 400;

	public static Bitmap createQrCode(String content) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
		int[] pixels = new int[SIZE * SIZE];
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
	}

	/** 中间带图标（边长的1/5）的二维码 */
	public static Bitmap createQrCode(String content, Bitmap logo) throws WriterException {
		Bitmap qr = createQrCode(content);
		if (logo == null) {
			return qr;
		}
		// A bitmap built from a pixel array is immutable, so the logo is drawn on a mutable copy.
		Bitmap result = qr.copy(Bitmap.Config.ARGB_8888, true);
		// half is 40, giving an 80-pixel square from 160 to 240 on each axis; the logo is
		// stretched to fill it.
		int half = SIZE / 10;
		new Canvas(result).drawBitmap(logo, null, new Rect(SIZE / 2 - half, SIZE / 2 - half, SIZE / 2 + half, SIZE / 2 + half), null);
		return result;
	}
}
