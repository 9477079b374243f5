/*
 * After a successful reset, stores the reset phone under PHONE. It then shows a one-button dialog
 * that back and outside taps can't cancel. Its only button reports back_to_register to
 * activity.clickListener, so leaving the screen goes through that listener.
 */
package com.selretix.activity.login;

import com.selretix.R;
import com.selretix.net.ApiCallback;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.UtilsDialog;

/** Password reset: back to the login screen. */
class PasswordResetCallback extends ApiCallback {
	final ForgetPwdResetActivity activity;

	PasswordResetCallback(ForgetPwdResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		PrefsUtils.putString("PHONE", activity.phone);
		activity.dialog = UtilsDialog.showButtonsDialog(activity, "提示", "密码重置成功，请使用新密码登录",
				new String[] { "去登录" }, new int[] { R.id.back_to_register }, activity.clickListener);
		activity.dialog.setCancelable(false);
		activity.dialog.show();
	}
}
