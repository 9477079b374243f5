package com.selretix.activity.supplycenter;

import android.app.Activity;
import android.content.Intent;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** An application was accepted: tell the choice screen, which then refuses a second one. */
class ApplySubmitted extends ApiCallback {
	final Activity activity;

	ApplySubmitted(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u8bf7\u7b49\u5f85\u5ba1\u6838");
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("submit", "submit"));
		activity.finish();
	}
}
