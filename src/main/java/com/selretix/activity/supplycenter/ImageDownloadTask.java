package com.selretix.activity.supplycenter;

import android.net.Uri;

/** Fetches the picture into the image cache (once) and hands it to the screen. */
class ImageDownloadTask implements Runnable {
	final ImageActivity activity;

	ImageDownloadTask(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Uri uri = ImageActivity.downloadToCache(activity.imageUrl, activity.cacheDir);
			if (uri != null) {
				activity.imageUri = uri;
				activity.bitmap = activity.readBitmap(uri);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
	}
}
