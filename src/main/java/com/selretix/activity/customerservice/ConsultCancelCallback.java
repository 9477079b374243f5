/*
 * After the intervention is withdrawn, shows a toast and calls ServiceDetailCallback.reload. That
 * flags the service list for refresh and fetches the detail again.
 */
package com.selretix.activity.customerservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 操作成功：提示并重新加载售后详情
 */
class ConsultCancelCallback extends ApiCallback {
	final CustomerDetailActivity activity;

	ConsultCancelCallback(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("已撤销平台客服介入");
		ServiceDetailCallback.reload(activity);
	}
}
