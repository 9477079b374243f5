/*
 * When the registration code is accepted, stops the resend countdown and opens the password
 * screen, passing the phone and code on.
 */
package com.selretix.activity.login;

import android.content.Intent;

import com.selretix.net.ApiCallback;

/** The code is right: on to setting the password. */
class VerifyCallback extends ApiCallback {
	final RegistWriteCodeActivity activity;
	final String code;

	VerifyCallback(RegistWriteCodeActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onSuccess(String json) {
		// Cancelling the timer stops it from changing the resend button after this screen is left.
		activity.resendTimer.cancel();
		Intent intent = new Intent(activity, RegistSetPwdActivity.class);
		intent.putExtra("BundlePhone", activity.phone);
		intent.putExtra("BundleVerifycode", code);
		activity.startActivity(intent);
	}
}
