/*
 * After receipt is confirmed, shows a success toast and closes order details with result code 27
 * for the caller to check.
 */
package com.selretix.activity.order;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 确认收货成功：返回 27，订单列表刷新全部、待收货和已完成三页
 */
class UpdateCallback extends ApiCallback {
	final OrderDetailsActivity activity;

	UpdateCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("确认收货成功");
		activity.setResult(27);
		activity.finish();
	}
}
