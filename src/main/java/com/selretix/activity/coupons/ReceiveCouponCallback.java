/*
 * Reacts to a successful receive request with a toast. It then passes the activity's current
 * couponRequest to access$3100 with false.
 */
package com.selretix.activity.coupons;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 领取成功：该券标记为已领取
 */
class ReceiveCouponCallback extends ApiCallback {
	final GrabCouponsActivity activity;
	final boolean isTop;
	final long couponId;

	ReceiveCouponCallback(GrabCouponsActivity activity, boolean isTop, long couponId) {
		this.activity = activity;
		this.isTop = isTop;
		this.couponId = couponId;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("领取成功");
		GrabCouponsActivity.access$3100(activity, activity.couponRequest, false);
	}
}
