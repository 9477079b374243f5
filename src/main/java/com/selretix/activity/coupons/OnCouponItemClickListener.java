/*
 * Handles a tap on a coupon. An already received coupon only shows a toast. Otherwise the position
 * is stored, and GrabCouponsActivity.access$3300 is called with false, the coupon type id, coupon
 * number, supplier store id and member id.
 */
package com.selretix.activity.coupons;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.CouponListResp;

/**
 * 领取优惠券
 */
class OnCouponItemClickListener implements AdapterView.OnItemClickListener {
	final GrabCouponsActivity activity;

	OnCouponItemClickListener(GrabCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CouponListResp.ReceiveCoupon c = activity.receiveCoupons.get(position).getReceive_coupon();
		if (c.getIs_receive() == 1) {
			ToastUtils.show("已领取过该优惠券");
			return;
		}
		activity.selectedPosition = position;
		// The member id is read from preferences, "0" when none is stored, and parsed as a long.
		GrabCouponsActivity.access$3300(activity, false, c.getCoupon_type_id(), c.getCoupon_no(), c.getSupplier_store_id(),
				Long.parseLong(PrefsUtils.getString("MERBERID", "0")));
	}
}
