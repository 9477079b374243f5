package com.selretix.activity;

import android.content.DialogInterface;

/** Without a camera there is nothing to scan: closing the error dialog closes the screen. */
class AlertDismissListener implements DialogInterface.OnDismissListener {
	final CaptureActivity activity;

	AlertDismissListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
