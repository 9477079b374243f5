/*
 * After a delete succeeds, shows a toast and reloads the promotions from the first page.
 */
package com.selretix.activity.storyservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

class PromotionDeleteCallback extends ApiCallback {
	final PromotionMsActivity activity;

	PromotionDeleteCallback(PromotionMsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("删除成功");
		// PromotionListCallback clears the promotions only when pageNo is 1, so this reset makes
		// the deleted row go.
		activity.pageNo = 1;
		activity.loadPromotions();
	}
}
