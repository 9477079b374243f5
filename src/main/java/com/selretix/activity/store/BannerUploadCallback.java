/*
 * Passes the uploaded picture's file_rsurl to StoreBannerActivity.updateStoreImage. On failure,
 * whatever the code or message, only a fixed toast is shown.
 */
package com.selretix.activity.store;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Picture uploaded: its address goes into the store record. */
class BannerUploadCallback extends ApiCallback {
	final StoreBannerActivity activity;

	BannerUploadCallback(StoreBannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.updateStoreImage(JSON.parseObject(json).getString("file_rsurl"));
	}

	@Override
	public void onFailure(String code, String message) {
		ToastUtils.show("图片上传失败");
	}
}
