/*
 * After an approval succeeds, this toasts completion and reloads both the invitation list and the
 * audit list, passing false for their flags.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Approval done: both tabs are loaded again. */
class AuditCallback extends ApiCallback {
	final ShopkeeperInvitationCodeActivity activity;

	AuditCallback(ShopkeeperInvitationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("审核完成");
		activity.loadInvitationList(false);
		activity.loadAuditList(false, false);
	}
}
