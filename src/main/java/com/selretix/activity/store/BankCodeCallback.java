/*
 * DrawingUpdateActivity's note dialog gets requestCode only when the code has been sent.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;

/** Code sent: the dialog's resend countdown starts. */
class BankCodeCallback extends ApiCallback {
	final DrawingUpdateActivity activity;

	BankCodeCallback(DrawingUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.noteDialog.requestCode();
	}
}
