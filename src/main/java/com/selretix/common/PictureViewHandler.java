package com.selretix.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selretix.utils.ToastUtils;

/** Result of saving a picture: what 1 with the file path in obj, or 0 for a failure. */
class PictureViewHandler extends Handler {
	final PictureViewFragment fragment;

	PictureViewHandler(PictureViewFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ToastUtils.showToast(msg.what == 1 ? "图片已保存到" + msg.obj : "图片保存失败");
	}
}
