/*
 * Handles a coupon that was received: shows a toast, reloads the shop's coupons and closes the
 * list popup.
 */
package com.selretix.activity.supplycenter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** A coupon was received: the list marks it. */
class DetailsRequestCallback extends ApiCallback {
	final ShopActivity activity;

	DetailsRequestCallback(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.showToast("\u9886\u53d6\u6210\u529f");
		ShopActivity.loadCoupons(activity, String.valueOf(activity.shopId));
		// listPopup may still be null if no popup was ever shown.
		if (activity.listPopup != null) {
			activity.listPopup.dismiss();
		}
	}
}
