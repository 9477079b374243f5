/*
 * A success toast is all that happens; the response body is not read.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 加入采购车
 */
class CartAddCallback extends ApiCallback {
	final CommodtyDetailActivity activity;

	CartAddCallback(CommodtyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("已加入采购车");
	}
}
