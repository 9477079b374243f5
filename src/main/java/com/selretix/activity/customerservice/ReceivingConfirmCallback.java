/*
 * After receipt is confirmed and the refund made, shows a toast and calls
 * ServiceDetailCallback.reload. That flags the service list for refresh and fetches the detail
 * again.
 */
package com.selretix.activity.customerservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 操作成功：提示并重新加载售后详情
 */
class ReceivingConfirmCallback extends ApiCallback {
	final CustomerDetailActivity activity;

	ReceivingConfirmCallback(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("已确认收货并退款");
		ServiceDetailCallback.reload(activity);
	}
}
