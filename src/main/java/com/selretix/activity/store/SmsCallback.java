/*
 * Shows a confirmation toast when the SMS reminder request succeeds; no activity state changes.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Reminder sent. */
class SmsCallback extends ApiCallback {
	final ShopkeeperInvitationCodeActivity activity;

	SmsCallback(ShopkeeperInvitationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("短信提醒已发送");
	}
}
