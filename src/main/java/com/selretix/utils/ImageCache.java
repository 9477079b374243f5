package com.selretix.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache {
	// Holds at most an eighth of the heap; the least recently used bitmaps go first.
	private static LruCache<String, Bitmap> mImageCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bmp) {
			return bmp.getByteCount();
		}
	};

	public static void put(String key, Bitmap bmp) {
		mImageCache.put(key, bmp);
	}

	public static Bitmap get(String key) {
		return mImageCache.get(key);
	}

}
