/*
 * On a successful code request, confirms with a toast and starts the activity's codeSender
 * countdown, which disables the send button until it ends.
 */
package com.selretix.activity.login;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

class ActivateCodeSendCallback extends ApiCallback {
	final RegistActivateActivity activity;

	ActivateCodeSendCallback(RegistActivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("验证码已发送");
		activity.codeSender.start();
	}
}
