/*
 * Upload result callback for an Upload_Layout: on success it reads file_rsurl from the JSON,
 * stores it and shows the bitmap; on failure it restores the add state and the hint. Both outcomes
 * report to the layout's listener, and onFinish hides the progress bar.
 */
package com.selretix.common;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;

/** Uploaded: the layout keeps the file's URL and shows the picture; failed: back to adding. */
class UploadCallback extends ApiCallback {
	final Upload_Layout layout;
	final Bitmap bitmap;

	UploadCallback(Upload_Layout layout, Bitmap bitmap, Upload_Layout target) {
		this.layout = layout;
		this.bitmap = bitmap;
	}

	@Override
	public void onSuccess(String json) {
		layout.uploadUrl = JSON.parseObject(json).getString("file_rsurl");
		layout.setUI(bitmap);
		// The listener gets the URL here and null on failure, which is how it tells the two
		// outcomes apart.
		layout.listener.onUploaded(layout, layout.uploadUrl);
	}

	@Override
	public void onFailure(String code, String message) {
		layout.setAdd(true);
		layout.hintText.setVisibility(View.VISIBLE);
		layout.listener.onUploaded(layout, null);
	}

	@Override
	public void onFinish() {
		layout.progressBar.setVisibility(View.GONE);
	}
}
