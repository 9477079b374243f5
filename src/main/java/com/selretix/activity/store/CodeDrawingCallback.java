/*
 * Hands a successful reply straight to DrawingMoneyActivity.submitDrawing; only onSuccess is
 * overridden, and the reply body is not read.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;

/** Code right: the withdrawal is submitted. */
class CodeDrawingCallback extends ApiCallback {
	final DrawingMoneyActivity activity;

	CodeDrawingCallback(DrawingMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.submitDrawing();
	}
}
