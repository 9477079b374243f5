/*
 * Runs when the feedback request returns; onFinish clears the submitting flag so the form can be
 * sent again. Only the content field is emptied on success, and name and contact stay filled.
 */
package com.selretix.activity.setting;

import com.selretix.R;
import com.selretix.net.ApiCallback;
import com.selretix.utils.UtilsDialog;

/** Feedback sent: the form is cleared and a thank-you dialog shown. */
class FeedbackCallback extends ApiCallback {
	final FeekbackActivity activity;

	/**
	 * Takes the click listener only to reach its activity.
	 */
	FeedbackCallback(FeekbackActivity$SubmitClickListener listener) {
		this.activity = listener.activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.contentEdit.setText("");
		activity.dialog = UtilsDialog.showButtonsDialog(activity, "提交成功", "感谢您的反馈，我们会尽快处理！",
				new String[] { "确定" }, new int[] { R.id.btn_dialog_ok }, activity.clickListener);
		activity.dialog.show();
	}

	@Override
	public void onFinish() {
		activity.submitting = false;
	}
}
