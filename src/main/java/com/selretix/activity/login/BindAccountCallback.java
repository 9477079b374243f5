/*
 * On success it only shows a toast saying the verification code was sent; nothing on
 * SetMemberDateActivity changes.
 */
package com.selretix.activity.login;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

class BindAccountCallback extends ApiCallback {
	final SetMemberDateActivity activity;

	BindAccountCallback(SetMemberDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("验证码已发送");
	}
}
