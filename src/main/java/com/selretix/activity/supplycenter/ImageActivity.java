/*
 * Shows one image, given by the url extra, in a zoomable full-screen view, with the title extra as
 * the screen title. onCreate makes sure the cache directory exists and starts ImageDownloadTask on
 * a new thread. The UI-thread handler shows whatever is in the bitmap field when a message reaches
 * it. downloadToCache stores each URL once under a hash-based name in a directory and returns its
 * file Uri, or null when the server does not answer 200.
 */
package com.selretix.activity.supplycenter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.selretix.R;
import com.selretix.activity.BaseActivity;
import com.selretix.common.AppConfig;
import com.selretix.utils.HashUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 查看图片的界面，供入驻申请等使用
 */
public class ImageActivity extends BaseActivity {

	String imageUrl;
	/**
	 * Read by handler. If it is still null when a message arrives, nothing is shown.
	 */
	Bitmap bitmap;
	Uri imageUri;
	ImageViewTouch imageView;
	Matrix matrix;
	File cacheDir;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.setTabsEnabled(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);

		/* 缓存图片存放的目录 */
		cacheDir = new File(AppConfig.imageCacheDir);

		/* 如果该目录不存在，则创建 */
		if (!cacheDir.exists()) {
			// Created up front so a file can be written inside it.
			cacheDir.mkdirs();
		}
		title = getIntent().getStringExtra("title");
		imageUrl = getIntent().getStringExtra("url");

		imageView = (ImageViewTouch) findViewById(R.id.image_id);
		// FIT_IF_BIGGER shrinks large images to fit the view but leaves smaller ones at their own
		// size.
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
		// 设置中心标题
		setTitleText(title);

		ImageDownloadTask job = new ImageDownloadTask(this);
		// Runs the job on its own thread so onCreate returns without waiting for it.
		new Thread(job).start();

	}

	/**
	 * The field is initialised during construction on the UI thread, so the handler is bound to
	 * the main looper and may touch imageView. Any message just displays the current bitmap.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(bitmap != null){
				imageView.setImageBitmap(bitmap,null,-1,-1);
			}
		}
	};

	/**
	 * Returns null instead of throwing when the URI cannot be read.
	 */
	Bitmap readBitmap(Uri url) {
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
					url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	// 下载图片
	public static Uri downloadToCache(String urlStr, File fileDir)
			throws IOException {
		// The cache name is the URL hash plus the text from the last "." onward, or the hash alone
		// when that text contains a "/". For example,
		// ".../a.jpg" gives hash + ".jpg", so the same URL always maps to the same file. urlStr
		// must contain a "."; otherwise substring(-1) throws.
		String suffix = urlStr.substring(urlStr.lastIndexOf("."));
		String fileName = HashUtils.hash(urlStr)
				+ (suffix.contains("/") ? "" : suffix);
		File file = new File(fileDir, fileName);
		/* 如文件已存在则不再下载 */
		if (file.exists()) {
			return Uri.fromFile(file);
		} else {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				/* 设置超时间为5秒 */
				conn.setConnectTimeout(5 * 1000);
				/* 设置请求方式为GET */
				conn.setRequestMethod("GET");
				/* 设置可读运行状态为true */
				conn.setDoInput(true);
				/* 当响应码是200时，读取图片 */
				if (conn.getResponseCode() == 200) {
					InputStream inputStream = conn.getInputStream();
					FileOutputStream fos = null;
					// complete becomes true only after the stream is fully copied and the file
					// closed. Otherwise the finally block deletes the partial file, so a later
					// call cannot return it as a cache hit.
					boolean complete = false;
					try {
						fos = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int hasRead = 0;
						while ((hasRead = inputStream.read(buffer)) != -1) {
							fos.write(buffer, 0, hasRead);
						}
						fos.close();
						complete = true;
					} finally {
						if (!complete) {
							if (fos != null) {
								try {
									fos.close();
								} catch (IOException ignored) {
								}
							}
							file.delete();
						}
						inputStream.close();
					}
					/* 图片下载成功后，将图片转化为Uri返回 */
					return Uri.fromFile(file);
				}
			} finally {
				// Disconnects after success, a non-200 answer and exceptions alike.
				conn.disconnect();
			}
		}

		// Reached only when the response code is not 200.
		return null;
	}
}
