package com.selretix.activity.login;

import com.selretix.utils.PrefsUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.net.ApiCallback;

/** Store opened: the member now has a store; offers the home screen or the store. */
class StoreInfoCallback extends ApiCallback {
	final SetMemberDateActivity activity;

	StoreInfoCallback(SetMemberDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		PrefsUtils.putString("ID_CARD", activity.storeRequest.getFirst_id_card());
		PrefsUtils.putString("MEMBER_TYPE", activity.storeRequest.getCareer_type());
		PrefsUtils.putString("IS_STORE", "1");
		activity.mode = 4;
		activity.dialog = UtilsDialog.showPromptDialog(4, activity, activity.clickListener);
		activity.dialog.show();
	}
}
