/*
 * Runnable that copies the image at url into a time-named file in AppConfig.PHOTO_DIR and reports
 * to the fragment's handler: message 1 carrying the file path on success, message 0 on any
 * exception.
 */
package com.selretix.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the shown picture into the photo folder and tells the fragment's handler. */
class PictureDownloadTask implements Runnable {
	final PictureSaveClickListener listener;
	final String url;

	PictureDownloadTask(PictureSaveClickListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void run() {
		// The file is named from the current time in milliseconds.
		File file = new File(AppConfig.PHOTO_DIR, "picture_" + System.currentTimeMillis() + ".jpg");
		try {
			try (InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			}
			// Sent only after try-with-resources has closed both streams, so the file is complete
			// when its path is reported.
			listener.fragment.handler.obtainMessage(1, file.getPath()).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			listener.fragment.handler.obtainMessage(0).sendToTarget();
		}
	}
}
