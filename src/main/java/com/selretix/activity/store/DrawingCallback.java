/*
 * Starts DrawingMoneyActivity's resend countdown when the code request succeeds; the withdrawal
 * itself goes out later through CodeDrawingCallback.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;

/** Code sent: the resend countdown starts. */
class DrawingCallback extends ApiCallback {
	final DrawingMoneyActivity activity;

	DrawingCallback(DrawingMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.smsCountdown.begin();
	}
}
