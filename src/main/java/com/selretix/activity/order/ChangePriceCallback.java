/*
 * After a price change succeeds, shows a toast and finishes with RESULT_OK so the caller knows the
 * change went through.
 */
package com.selretix.activity.order;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 改价成功：详情页收到 RESULT_OK 后重新加载订单
 */
class ChangePriceCallback extends ApiCallback {
	final ChangePriceActivity activity;

	ChangePriceCallback(ChangePriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("修改价格成功");
		activity.setResult(ChangePriceActivity.RESULT_OK);
		activity.finish();
	}
}
