/*
 * Lets the back key close ShippingAddressActivity's delete confirmation dialog and clear the
 * activity's pendingTag, so a cancelled dialog leaves no pendingTag behind.
 */
package com.selretix.activity.shopping;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键关闭删除确认框
 */
class DeleteDialogKeyListener implements DialogInterface.OnKeyListener {
	final ShippingAddressActivity activity;

	DeleteDialogKeyListener(ShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Other keys return false, so the dialog handles them as usual.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		dialog.dismiss();
		activity.pendingTag = null;
		return true;
	}
}
