/*
 * On a successful save it shows a toast, returns RESULT_OK with no data to the opener and
 * finishes.
 */
package com.selretix.activity.shopping;

import android.app.Activity;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 地址已保存
 */
class AddressSaveCallback extends ApiCallback {
	final NewAddressActivity activity;

	AddressSaveCallback(NewAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("保存成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
