/*
 * Handles the three buttons of ShopActivity's member dialog: each one dismisses
 * activity.memberDialog, and the confirm button also opens SetMemberDateActivity and finishes the
 * shop page.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.activity.login.SetMemberDateActivity;

class ShopMemberDialogListener implements View.OnClickListener {

	ShopActivity activity;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.selretix.R.id.shop_categray_prompt_no:
			activity.memberDialog.dismiss();
			break;
		case com.selretix.R.id.shop_categray_prompt_yes:
			activity.memberDialog.dismiss();
			activity.startActivity(new Intent(activity,
					SetMemberDateActivity.class));
			activity.finish();
			break;
		case com.selretix.R.id.center_button:
			activity.memberDialog.dismiss();
			break;
		default:
			break;
		}
	}

}
