/*
 * Second step of a refund submission. When the price check passes, it sends the activity's
 * serviceApply to the apply endpoint, and ServiceApplyCallback handles the reply. A failure
 * re-enables the submit button.
 */
package com.selretix.activity.order;

import com.selretix.net.ApiCallback;
import com.selretix.net.ApiClient;

/**
 * 退款金额校验通过后提交售后申请（有 order_service_id 时为修改），否则恢复提交按钮
 */
class PriceCheckCallback extends ApiCallback {
	final OrderRefundActivity activity;

	PriceCheckCallback(OrderRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ApiClient.request("selretix.order.service.apply", ApiClient.toParams(activity.serviceApply), activity,
				new ServiceApplyCallback(activity));
	}

	@Override
	public void onFailure(String code, String message) {
		// Lets the user change the amount and submit again.
		activity.submitButton.setEnabled(true);
	}
}
