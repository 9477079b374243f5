/*
 * After the report is submitted, this toasts that it awaits handling and closes
 * ReplyEvaluationActivity with RESULT_OK for the caller.
 */
package com.selretix.activity.store;

import android.app.Activity;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Report sent. */
class AppealCallback extends ApiCallback {
	final ReplyEvaluationActivity activity;

	AppealCallback(ReplyEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("举报已提交，请等待处理");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
