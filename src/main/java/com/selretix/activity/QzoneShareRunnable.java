/*
 * Records the share id in BaseActivity first, then opens the Qzone share with the given params and
 * reports the result to the activity's Tencent listener.
 */
package com.selretix.activity;

import android.os.Bundle;

/**
 * Shares to Qzone (posted to the activity's ShareHandler).
 */
class QzoneShareRunnable implements Runnable {
	final BaseActivity activity;
	final long shareId;
	final Bundle params;

	QzoneShareRunnable(BaseActivity activity, long shareId, Bundle params) {
		this.activity = activity;
		this.shareId = shareId;
		this.params = params;
	}

	@Override
	public void run() {
		BaseActivity.setShareId(shareId);
		activity.tencentApi.shareToQzone(activity, params, activity.getTencentListener());
	}
}
