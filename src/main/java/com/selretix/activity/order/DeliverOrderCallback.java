/*
 * After shipping succeeds, shows a toast and closes the screen without setting a result.
 */
package com.selretix.activity.order;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 发货成功
 */
class DeliverOrderCallback extends ApiCallback {
	final OrderDeliverTypeActivity activity;

	DeliverOrderCallback(OrderDeliverTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("发货成功");
		activity.finish();
	}
}
