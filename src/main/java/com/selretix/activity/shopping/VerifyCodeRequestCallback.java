/*
 * requestCode runs on PaymentMethodActivity's password dialog only after the send request
 * succeeds.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;

/**
 * 验证码已发送：开始倒计时
 */
class VerifyCodeRequestCallback extends ApiCallback {
	final PaymentMethodActivity activity;

	VerifyCodeRequestCallback(PaymentMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.passwordDialog.requestCode();
	}
}
