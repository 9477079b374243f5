/*
 * Parses the store's coupon list, keeps it on ShopActivity, caches the raw JSON per store and
 * opens the coupon popup. A missing or empty list only shows a toast.
 */
package com.selretix.activity.supplycenter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.CouponListResp;

/** The shop's coupons, shown in a popup. */
class CouponsCallback extends ApiCallback {
	final ShopActivity activity;
	final String storeId;

	CouponsCallback(ShopActivity activity, String storeId) {
		this.activity = activity;
		this.storeId = storeId;
	}

	@Override
	public void onSuccess(String json) {
		CouponListResp resp = JsonUtils.fromJson(json, new CouponListTypeToken(activity).getType());
		if (resp == null || resp.getReceive_coupons() == null || resp.getReceive_coupons().isEmpty()) {
			ToastUtils.showToast("\u6ca1\u6709\u4f18\u60e0\u5238");
			return;
		}
		activity.coupons = resp.getReceive_coupons();
		// The key carries the store id, so coupons for store 42 are saved under store_coupons_42.
		SupplyCache.save("store_coupons_" + storeId, json);
		ShopActivity.showCouponsPopup(activity, activity.coupons);
	}
}
