/*
 * After the close-refund request succeeds, shows a toast and calls ServiceDetailCallback.reload.
 * That flags the service list and fetches this order's detail again.
 */
package com.selretix.activity.customerservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 操作成功：提示并重新加载售后详情
 */
class CloseRefundCallback extends ApiCallback {
	final CustomerDetailActivity activity;

	CloseRefundCallback(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("退款申请已关闭");
		ServiceDetailCallback.reload(activity);
	}
}
