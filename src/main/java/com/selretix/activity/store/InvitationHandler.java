/*
 * On message 1, loads the shopkeeper list from the start (loadNext false makes
 * InvitationListCallback clear it) and reloads the audit list; other messages are ignored.
 */
package com.selretix.activity.store;

import android.os.Handler;
import android.os.Message;

/** Message 1 (the refresh button) loads both tabs again. */
class InvitationHandler extends Handler {
	final ShopkeeperInvitationCodeActivity activity;

	InvitationHandler(ShopkeeperInvitationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.loadInvitationList(false);
			activity.loadAuditList(false, true);
		}
	}
}
