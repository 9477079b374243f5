package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.UtilsDialog;

/** Withdrawal submitted: the SMS dialog closes and the notice's button closes the page. */
class DrawingAddCallback extends ApiCallback {
	final DrawingMoneyActivity activity;

	DrawingAddCallback(DrawingMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.smsDialog.dismiss();
		activity.smsCountdown.cancel();
		activity.pendingAction = 10;
		activity.dialog = UtilsDialog.showPromptDialog(10, activity, activity.clickListener);
		activity.dialog.show();
	}
}
