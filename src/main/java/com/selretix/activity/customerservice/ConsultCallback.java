/*
 * After the platform-intervention request succeeds, shows a toast and calls
 * ServiceDetailCallback.reload. That flags the service list and fetches the detail again.
 */
package com.selretix.activity.customerservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 操作成功：提示并重新加载售后详情
 */
class ConsultCallback extends ApiCallback {
	final CustomerDetailActivity activity;

	ConsultCallback(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("已申请平台介入");
		ServiceDetailCallback.reload(activity);
	}
}
