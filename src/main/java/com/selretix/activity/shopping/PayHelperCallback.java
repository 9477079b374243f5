/*
 * Forwards the payment result to PayResultActivity. Success shows the success state; failure shows
 * the failure state and toasts the message passed in.
 */
package com.selretix.activity.shopping;

import com.selretix.utils.ToastUtils;
import com.selretix.utils.pay.PayContext;

/**
 * 支付结果
 */
class PayHelperCallback implements PayContext.PayCallback {
	final PayResultActivity activity;

	PayHelperCallback(PayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.showSuccess();
	}

	@Override
	public void onFailure(String message) {
		activity.showFailure();
		ToastUtils.showError(message);
	}
}
