/*
 * Streams a file from a URL into the download directory in 4 KB chunks and posts a progress
 * message after each chunk. The static isBreak flag is checked once per chunk, so another thread
 * can stop the download, which then returns null. In every case the streams and the connection are
 * closed in finally.
 */
package com.selretix.utils;

import android.os.Handler;

import com.selretix.common.GlobalVal;
import com.selretix.upgrade.UpdateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包，进度以 UpdateActivity.LOADING 消息发给 handler（arg1 总字节，arg2 已下载）
 */
public class DownLoadManager {

	/** 置 true 时停止下载 */
	public static boolean isBreak = false;

	public static File getFileFromServer(String path, Handler handler) throws Exception {
		// Reset at the start so an earlier cancel does not stop this download.
		isBreak = false;
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(5000);
		int max = conn.getContentLength();
		// The file is named after the last path segment; a URL ending in '/' gives update.apk.
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.length() == 0) {
			name = "update.apk";
		}
		File dir = new File(GlobalVal.gblSDCardPathDownload);
		dir.mkdirs();
		File file = new File(dir, name);
		InputStream is = conn.getInputStream();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			int total = 0;
			while ((len = is.read(buffer)) != -1) {
				if (isBreak) {
					return null;
				}
				fos.write(buffer, 0, len);
				total += len;
				// When the content length is unknown (-1), arg1 equals total, so the progress
				// always reads as complete.
				handler.sendMessage(handler.obtainMessage(UpdateActivity.LOADING, max > 0 ? max : total, total));
			}
		} finally {
			if (fos != null) {
				fos.close();
			}
			is.close();
			conn.disconnect();
		}
		return file;
	}
}
