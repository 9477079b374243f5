package com.selretix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片与网页内容处理
 */
public class ImageCropUtils {

	/** 商品详情的HTML片段包成适配屏幕宽度的网页 */
	public static String buildHtml(String html, Context context) {
		return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
				+ "<style>img{max-width:100%;height:auto;}body{margin:0;}</style></head><body>" + html
				+ "</body></html>";
	}

	/**
	 * Starts the system crop of an image; the result (request code reqCode) brings the cropped
	 * bitmap as extra "data". Returns the source uri.
	 */
	public static Uri cropImage(Activity activity, Uri uri, int width, int height, int reqCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, reqCode);
		return uri;
	}

	/** Saves the bitmap as a PNG in the app's pictures folder; null on failure. */
	public static File saveBitmap(Context context, Bitmap bitmap) {
		File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
		File file = new File(dir != null ? dir : context.getFilesDir(), "qrcode_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		} catch (IOException e) {
			return null;
		}
	}
}
