/*
 * Once the server accepts the SMS code, this closes PaymentMethodActivity's password dialog and
 * then starts the payment.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;

/**
 * 验证码正确：关闭验证框开始支付
 */
class VerifyCodeConsumeCallback extends ApiCallback {
	final PaymentMethodActivity activity;

	VerifyCodeConsumeCallback(PaymentMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.passwordDialog.dismiss();
		PaymentMethodActivity.startPay(activity);
	}
}
