/*
 * Closes the reply screen once the server accepts the reply, returning RESULT_OK to the caller
 * after a confirmation toast.
 */
package com.selretix.activity.store;

import android.app.Activity;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Reply sent. */
class ReplyCallback extends ApiCallback {
	final ReplyEvaluationActivity activity;

	ReplyCallback(ReplyEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("回复成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
