/*
 * After the return shipment is submitted, shows a toast, flags the service list for refresh and
 * finishes the express screen with RESULT_OK. The screen is reached through the click listener
 * that sent the request.
 */
package com.selretix.activity.customerservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 退货物流已提交：售后详情收到 RESULT_OK 后刷新
 */
class SubmitExpressCallback extends ApiCallback {
	final CustomerExpressActivity$ExpressFormClickListener listener;

	SubmitExpressCallback(CustomerExpressActivity$ExpressFormClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("退货物流已提交");
		CustomerServiceActivity.refreshPending = true;
		listener.activity.setResult(CustomerExpressActivity.RESULT_OK);
		listener.activity.finish();
	}
}
