/*
 * After the receipt deadline is extended, shows a toast and finishes with RESULT_OK for the
 * caller.
 */
package com.selretix.activity.order;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 延长收货成功：详情页收到 RESULT_OK 后重新加载订单
 */
class ExtendCallback extends ApiCallback {
	final ExtendedActivity activity;

	ExtendCallback(ExtendedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("延长收货成功");
		activity.setResult(ExtendedActivity.RESULT_OK);
		activity.finish();
	}
}
