/*
 * When the phone check succeeds, opens the registration code screen and passes it the phone
 * number.
 */
package com.selretix.activity.login;

import android.content.Intent;

import com.selretix.net.ApiCallback;

/** The phone is free: on to the SMS code step. */
class PhoneCheckCallback extends ApiCallback {
	final RegistActivity activity;
	final String phone;

	PhoneCheckCallback(RegistActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(String json) {
		Intent intent = new Intent(activity, RegistWriteCodeActivity.class);
		// Passed under "BundlePhone", the same key the other steps of this flow use for the
		// number.
		intent.putExtra("BundlePhone", phone);
		activity.startActivity(intent);
	}
}
