package com.selretix.activity.store;

import com.selretix.net.ApiCallback;

/** Code right: the card form can be filled in. */
class BankVerifyCallback extends ApiCallback {
	final DrawingUpdateActivity activity;

	BankVerifyCallback(DrawingUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.noteDialog.dismiss();
	}
}
