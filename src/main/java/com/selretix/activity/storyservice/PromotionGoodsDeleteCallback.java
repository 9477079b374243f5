/*
 * After the ticked goods are removed on the server, shows a toast and reloads the goods screen
 * from page 1.
 */
package com.selretix.activity.storyservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** The ticked goods left the promotion: reload from page 1. */
class PromotionGoodsDeleteCallback extends ApiCallback {
	final PromotionGoodsClickListener listener;

	PromotionGoodsDeleteCallback(PromotionGoodsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("已移除");
		// Page 1 makes PromotionGoodsCallback clear the rows and both selection sets.
		listener.activity.pageNo = 1;
		listener.activity.loadGoods();
	}
}
