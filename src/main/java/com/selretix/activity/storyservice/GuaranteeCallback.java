/*
 * Once the server accepts the new guarantee status, writes it into the cached store info and the
 * activity's guaranteeStatus. It then shows a one-button confirm dialog whose text depends on
 * whether the status is 1.
 */
package com.selretix.activity.storyservice;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

/** Guarantee trade switched: the store info keeps it and a dialog tells it. */
class GuaranteeCallback extends ApiCallback {
	final GuaranteeTransactionActivity activity;
	/**
	 * The status sent with the request; 1 picks the first message text and any other value the
	 * second. Where it is stored it is cast to byte, which keeps only the low 8 bits (257 becomes
	 * 1).
	 */
	final int status;

	GuaranteeCallback(GuaranteeTransactionActivity activity, int status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onSuccess(String json) {
		StoreInfoResp$StoreInfo info = ApplicationMain.getStoreInfo();
		if (info != null) {
			info.setIs_guarantee((byte) status);
			ApplicationMain.setStoreInfo(info);
		}
		activity.guaranteeStatus = (byte) status;
		// Kept in activity.dialog before show(), replacing any earlier reference there; its button
		// goes to the activity's clickListener.
		activity.dialog = UtilsDialog.createConfirmDialog(activity, "\u63d0\u793a",
				status == 1 ? "\u5df2\u5f00\u901a\u62c5\u4fdd\u4ea4\u6613" : "\u5df2\u5173\u95ed\u62c5\u4fdd\u4ea4\u6613",
				null, null, "\u786e\u5b9a", activity.clickListener, 0, false);
		activity.dialog.show();
	}
}
