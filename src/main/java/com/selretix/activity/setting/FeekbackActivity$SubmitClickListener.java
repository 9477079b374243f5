/*
 * Handles the feedback screen. The title-bar button trims and checks the content, the name and the
 * contact, and toasts at the first one that is empty. It then posts them with the member id as
 * selretix.cms.feedback.add. The dialog's OK button dismisses the dialog.
 */
package com.selretix.activity.setting;

import android.view.View;
import android.widget.Toast;

import com.selretix.R;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;

import java.util.TreeMap;

class FeekbackActivity$SubmitClickListener implements View.OnClickListener {
	final FeekbackActivity activity;

	FeekbackActivity$SubmitClickListener(FeekbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		case R.id.title_right:
			// submitting ignores repeat taps while a request is out. It is set only after every
			// check passes, so a failed check leaves the button usable.
			if (!this.activity.submitting) {
				String content = this.activity.contentEdit.getText().toString().trim();
				if ("".equals(content)) {
					// 0 is Toast.LENGTH_SHORT.
					Toast.makeText(this.activity.context, "请填写反馈内容", 0).show();
					return;
				}
				String name = this.activity.nameEdit.getText().toString().trim();
				if ("".equals(name)) {
					ToastUtils.show("请填写您的称呼");
					return;
				}
				String contact = this.activity.contactEdit.getText().toString().trim();
				if ("".equals(contact)) {
					Toast.makeText(this.activity.context, "请填写QQ或email", 0).show();
					return;
				}
				this.activity.submitting = true;
				String member_id = PrefsUtils.getString("MERBERID", "");
				FeedbackCallback callback = new FeedbackCallback(this);
				// TreeMap keeps the parameters sorted by key: chat_no, content, member_id,
				// user_name.
				TreeMap<String, String> paramsMap = new TreeMap<String, String>();
				paramsMap.put("member_id", member_id);
				paramsMap.put("user_name", name);
				paramsMap.put("chat_no", contact);
				paramsMap.put("content", content);
				ApiClient.request("selretix.cms.feedback.add",
						paramsMap, this.activity, callback);
			}
			return;
		case R.id.btn_dialog_ok:
			this.activity.dialog.dismiss();
			return;
		}
	}
}
