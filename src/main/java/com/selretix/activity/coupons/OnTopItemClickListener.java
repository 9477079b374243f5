/*
 * Handles a tap on a pinned coupon row. A coupon already received (is_receive 1) only shows a
 * toast. Any other coupon goes to access$3300 with true, its type id, its coupon number, its store
 * id and the stored member id.
 */
package com.selretix.activity.coupons;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.CouponListResp;

/**
 * 领取置顶优惠券
 */
class OnTopItemClickListener implements AdapterView.OnItemClickListener {
	final GrabCouponsActivity activity;

	OnTopItemClickListener(GrabCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CouponListResp.TopReceiveCoupon c = activity.topReceiveCoupons.get(position).getTop_receive_coupon();
		if (c.getIs_receive() == 1) {
			ToastUtils.show("已领取过该优惠券");
			return;
		}
		// MERBERID is stored as a string and parsed here. The default "0" gives 0, and a stored
		// value that isn't a decimal long makes Long.parseLong throw NumberFormatException.
		GrabCouponsActivity.access$3300(activity, true, c.getCoupon_type_id(), c.getCoupon_no(), c.getSupplier_store_id(),
				Long.parseLong(PrefsUtils.getString("MERBERID", "0")));
	}
}
