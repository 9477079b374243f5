/*
 * Handles the reply to sending the registration code: success starts the resend countdown, and
 * failure re-enables the resend button so the user can retry.
 */
package com.selretix.activity.login;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

class SendCodeCallback extends ApiCallback {
	final RegistWriteCodeActivity activity;

	SendCodeCallback(RegistWriteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("验证码已发送");
		activity.resendTimer.start();
	}

	@Override
	public void onFailure(String code, String message) {
		// Undoes the disable done before the request.
		activity.resendButton.setEnabled(true);
	}
}
