/*
 * Handles the buttons of the prompt dialog held by SupplySelectActivity. The "no" and center
 * buttons only close the dialog. The "yes" button closes it, opens SetMemberDateActivity and
 * finishes the select screen.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.R;
import com.selretix.activity.login.SetMemberDateActivity;

class SupplySelectActivity$ClickListener implements View.OnClickListener {
	final SupplySelectActivity activity;
	
	SupplySelectActivity$ClickListener(SupplySelectActivity supplyselectactivity) {
		this.activity = supplyselectactivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.shop_categray_prompt_no:
			dismissDialog();
			break;

		case R.id.shop_categray_prompt_yes: // 完善资料
			dismissDialog();
			// 进入完善个人资料界面
			Intent intent = new Intent(activity.activity, SetMemberDateActivity.class);
			activity.startActivity(intent);
			// Finishing here means that backing out of the profile screen does not return to the
			// select screen.
			activity.finish();
			break;

		case R.id.center_button:
			dismissDialog();
			break;
		}
	}

	private void dismissDialog() {
		// The isShowing check skips the dismiss call when the dialog is already closed.
		if ((activity.dialog != null) && (activity.dialog.isShowing()))
			activity.dialog.dismiss();
	}
}
