/*
 * Once the reset code is accepted, stops the resend countdown and opens the new-password screen
 * with the phone and the verified code.
 */
package com.selretix.activity.login;

import android.content.Intent;

import com.selretix.net.ApiCallback;

/** The code is right: on to the new password. */
class ResetCodeCheckCallback extends ApiCallback {
	final ForgetPwdByCodeActivity activity;
	final String code;

	ResetCodeCheckCallback(ForgetPwdByCodeActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onSuccess(String json) {
		// Cancelled so the countdown stops changing the resend button after the user moves on.
		activity.codeSender.cancel();
		Intent intent = new Intent(activity, ForgetPwdResetActivity.class);
		intent.putExtra("BundlePhone", activity.phone);
		intent.putExtra("BundleVerifycode", code);
		activity.startActivity(intent);
	}
}
