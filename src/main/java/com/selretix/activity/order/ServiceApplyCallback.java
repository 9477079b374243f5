/*
 * Final step of a refund application. On success it shows a toast that depends on whether an
 * existing application was modified and flags the customer service list to refresh. It then
 * finishes the refund screen with RESULT_OK. On failure it re-enables submit.
 */
package com.selretix.activity.order;

import com.selretix.activity.customerservice.CustomerServiceActivity;
import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 售后申请已提交：返回 RESULT_OK（订单详情、售后详情据此刷新），售后列表下次显示时刷新
 */
class ServiceApplyCallback extends ApiCallback {
	final OrderRefundActivity activity;

	ServiceApplyCallback(OrderRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast(activity.modify ? "修改退款申请成功" : "退款申请已提交");
		// The flag is static, so it stays set until that screen next reads it.
		CustomerServiceActivity.refreshPending = true;
		activity.setResult(OrderRefundActivity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(String code, String message) {
		// Without this the submit button would stay disabled after an error.
		activity.submitButton.setEnabled(true);
	}
}
