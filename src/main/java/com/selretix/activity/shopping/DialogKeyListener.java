/*
 * Keeps a CommodtyDetailActivity dialog open on the back key: returning true for KEYCODE_BACK
 * consumes the event, and every other key returns false and passes through.
 */
package com.selretix.activity.shopping;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 完善信息提示框不响应返回键
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
	final CommodtyDetailActivity activity;

	DialogKeyListener(CommodtyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
