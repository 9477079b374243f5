/*
 * Turns the submitted-order response into a launch of PaymentMethodActivity. The trade and order
 * ids and numbers, the payment amount and the saving go in as intent extras. AffirmOrderActivity
 * then finishes, so back does not return to the submitted form.
 */
package com.selretix.activity.shopping;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.net.ApiCallback;

/**
 * 订单已提交：去选择支付方式
 */
class OrderSubmitCallback extends ApiCallback {
	final AffirmOrderActivity activity;

	OrderSubmitCallback(AffirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		JSONObject order = JSON.parseObject(json);
		Intent intent = new Intent(activity, PaymentMethodActivity.class);
		intent.putExtra("trade_id", order.getLongValue("trade_id"));
		intent.putExtra("trade_no", order.getString("trade_no"));
		intent.putExtra("order_id", order.getLongValue("order_id"));
		intent.putExtra("order_no", order.getLongValue("order_no"));
		intent.putExtra("totalPrice", order.getString("payment_price"));
		intent.putExtra("economize", order.getString("economize"));
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFinish() {
		// Clearing isSubmitting when the request ends lets the activity accept another submit.
		activity.isSubmitting = false;
	}
}
