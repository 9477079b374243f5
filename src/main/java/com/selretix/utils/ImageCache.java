package com.selretix.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public class ImageCache {
	private static HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();

	public static void put(String key, Bitmap bmp) {
		mImageCache.put(key, bmp);
	}

	public static Bitmap get(String key) {
		return mImageCache.get(key);
	}

}
