/*
 * On a successful refund refusal, shows a toast and sets CustomerServiceActivity.refreshPending.
 * It then returns RESULT_OK to the caller and closes the screen.
 */
package com.selretix.activity.customerservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 处理成功：售后详情收到 RESULT_OK 后刷新，售后列表下次显示时刷新
 */
class RefuseCallback extends ApiCallback {
	final AgreeRefundActivity activity;

	RefuseCallback(AgreeRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("已拒绝退款");
		CustomerServiceActivity.refreshPending = true;
		activity.setResult(AgreeRefundActivity.RESULT_OK);
		activity.finish();
	}
}
