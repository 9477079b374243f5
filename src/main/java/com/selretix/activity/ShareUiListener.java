/*
 * Turns the outcome of a QQ or Qzone share into a toast: one for success, one for failure and one
 * for a cancel, with no other effect.
 */
package com.selretix.activity;

import com.selretix.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Result of a QQ / Qzone share.
 */
class ShareUiListener implements IUiListener {
	final BaseActivity activity;

	ShareUiListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		ToastUtils.show("分享成功");
	}

	@Override
	public void onError(UiError error) {
		ToastUtils.show("分享失败");
	}

	@Override
	public void onCancel() {
		ToastUtils.show("分享已取消");
	}
}
