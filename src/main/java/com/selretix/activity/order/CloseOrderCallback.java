/*
 * After the order is cancelled, shows a toast and finishes with result code 21 instead of
 * RESULT_OK, so the caller can tell a cancel from other results.
 */
package com.selretix.activity.order;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 取消订单成功：返回 21，订单列表刷新全部和待付款两页
 */
class CloseOrderCallback extends ApiCallback {
	final OrderDetailsActivity activity;

	CloseOrderCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("订单已取消");
		activity.setResult(21);
		activity.finish();
	}
}
