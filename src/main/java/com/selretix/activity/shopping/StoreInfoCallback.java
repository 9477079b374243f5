/*
 * Reads store_account.account_balance from the store-info response into PaymentMethodActivity's
 * walletBalance and has the activity display it. A missing balance field reads as 0.
 */
package com.selretix.activity.shopping;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;

/**
 * 钱包余额
 */
class StoreInfoCallback extends ApiCallback {
	final PaymentMethodActivity activity;

	StoreInfoCallback(PaymentMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.walletBalance = JSON.parseObject(json).getJSONObject("store_account").getDoubleValue("account_balance");
		PaymentMethodActivity.showWalletBalance(activity);
	}
}
