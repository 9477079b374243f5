/*
 * When a reset code is sent again, tells the user and restarts the activity's resend countdown.
 */
package com.selretix.activity.login;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

class ResetCodeSendCallback extends ApiCallback {
	final ForgetPwdByCodeActivity activity;

	ResetCodeSendCallback(ForgetPwdByCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("验证码已发送");
		// Started only on success, so a failed send leaves the button as it was.
		activity.codeSender.start();
	}
}
