/*
 * After the server sends a reset code to the phone, confirms it with a toast and opens the
 * code-entry screen with the phone number.
 */
package com.selretix.activity.login;

import android.content.Intent;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** The reset code went out: on to entering it. */
class ResetPhoneCallback extends ApiCallback {
	final ForgetPwdByPhoneActivity activity;
	final String phone;

	ResetPhoneCallback(ForgetPwdByPhoneActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("验证码已发送");
		Intent intent = new Intent(activity, ForgetPwdByCodeActivity.class);
		intent.putExtra("BundlePhone", phone);
		activity.startActivity(intent);
	}
}
