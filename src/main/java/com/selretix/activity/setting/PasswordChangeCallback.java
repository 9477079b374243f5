/*
 * After the server accepts the change, the new password is written under the PWD preference and a
 * dialog is shown whose OK button goes to the activity's click listener.
 */
package com.selretix.activity.setting;

import com.selretix.R;
import com.selretix.net.ApiCallback;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.UtilsDialog;

/** Password changed: the member logs in again with the new one. */
class PasswordChangeCallback extends ApiCallback {
	final UpdatePwdActivity activity;
	final String newPwd;

	PasswordChangeCallback(UpdatePwdActivity activity, String newPwd) {
		this.activity = activity;
		this.newPwd = newPwd;
	}

	@Override
	public void onSuccess(String json) {
		PrefsUtils.putString("PWD", newPwd);
		activity.dialog = UtilsDialog.showButtonsDialog(activity, "提示", "密码修改成功，请重新登录",
				new String[] { "确定" }, new int[] { R.id.btn_dialog_ok }, activity.clickListener);
		// Back and outside taps cannot dismiss it, leaving only the OK button.
		activity.dialog.setCancelable(false);
		activity.dialog.show();
	}
}
