package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.activity.login.SetMemberDateActivity;

/**
 * Listener for memberDialog buttons, and each branch dismisses the dialog first. activity must be
 * assigned before any click, because no constructor sets it.
 */
class ShopMemberDialogListener implements View.OnClickListener {

	ShopActivity activity;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131100521:
			activity.memberDialog.dismiss();
			break;
		// Opens SetMemberDateActivity and then finishes this screen.
		case 2131100523:
			activity.memberDialog.dismiss();
			activity.startActivity(new Intent(activity,
					SetMemberDateActivity.class));
			activity.finish();
			break;
		case 2131100525:
			activity.memberDialog.dismiss();
			break;
		default:
			break;
		}
	}

}
