/*
 * Handles a tap in the shop coupon list. A coupon with is_receive 1 only gets a toast. Any other
 * coupon stores its position in selectedIndex and is requested through ShopActivity.
 */
package com.selretix.activity.supplycenter;

import com.selretix.adapter.ShopCouponsListAdapter;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.CouponListResp;

/** Receives the tapped coupon unless it was received already. */
class CouponItemListener implements ShopCouponsListAdapter.CouponItemListener {
	final ShopActivity activity;

	CouponItemListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCouponClick(int position, CouponListResp.ReceiveCoupon coupon) {
		if (coupon.getIs_receive() == 1) {
			ToastUtils.showToast("\u5df2\u9886\u53d6");
			return;
		}
		activity.selectedIndex = position;
		// The member id is read from preferences with "0" as the default; a non-numeric stored
		// value makes Long.valueOf throw.
		ShopActivity.requestWithDetails(activity, coupon.getCoupon_type_id(), coupon.getCoupon_no(), activity.shopId,
				Long.valueOf(PrefsUtils.getString("MERBERID", "0")));
	}
}
