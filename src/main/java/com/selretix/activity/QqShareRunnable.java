/*
 * Records the share id in BaseActivity first, then opens the QQ friend share with the given params
 * and reports the result to the activity's Tencent listener.
 */
package com.selretix.activity;

import android.os.Bundle;

/**
 * Shares to a QQ friend (posted to the activity's ShareHandler).
 */
class QqShareRunnable implements Runnable {
	final BaseActivity activity;
	final long shareId;
	final Bundle params;

	QqShareRunnable(BaseActivity activity, long shareId, Bundle params) {
		this.activity = activity;
		this.shareId = shareId;
		this.params = params;
	}

	@Override
	public void run() {
		BaseActivity.setShareId(shareId);
		activity.tencentApi.shareToQQ(activity, params, activity.getTencentListener());
	}
}
