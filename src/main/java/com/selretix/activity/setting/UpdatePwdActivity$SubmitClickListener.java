/*
 * The change-password button calls submit(). The dialog's OK button closes the dialog, finishes
 * every main and sign-up screen, and opens the login screen.
 */
package com.selretix.activity.setting;

import android.content.Intent;
import android.view.View;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.login.LoginActivity;

class UpdatePwdActivity$SubmitClickListener implements View.OnClickListener {
	final UpdatePwdActivity activity;

	UpdatePwdActivity$SubmitClickListener(UpdatePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		case R.id.btn_login:
			this.activity.submit();
			return;
		case R.id.btn_dialog_ok:
			// The dialog may be null or already closed when OK arrives, so it is checked before
			// dismiss.
			if ((this.activity.dialog != null) && (this.activity.dialog.isShowing())) {
				this.activity.dialog.dismiss();
			}
			ApplicationMain.getInstance().finishMainActivities();
			ApplicationMain.getInstance().finishSubActivities();
			Intent intent = new Intent(this.activity,
					LoginActivity.class);
			this.activity.startActivity(intent);
			return;
		}
	}
}
