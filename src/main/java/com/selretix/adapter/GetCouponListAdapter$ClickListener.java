/*
 * Sends a request to receive a coupon when its button is tapped. The request carries the coupon
 * type id, the adapter's member id and its context cast to Activity, and results go to
 * ReceiveCouponCallBack.
 */
package com.selretix.adapter;

import android.app.Activity;
import android.view.View;

import com.selretix.net.CouponNetwork;
import com.selretix.vo.response.CouponListResp;

/**	领取优惠券	 */
class GetCouponListAdapter$ClickListener implements View.OnClickListener {
	CouponListResp.ReceiveCoupon coupon;
	
	final GetCouponListAdapter adapter;

	public GetCouponListAdapter$ClickListener(GetCouponListAdapter adapter,CouponListResp.ReceiveCoupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public void onClick(View view) {
		// When there is no coupon, the click does nothing.
		if (coupon != null)
			CouponNetwork.receiveCoupon(coupon.getCoupon_type_id(), "2", 0L, adapter.memberId,
					(Activity) adapter.context, new ReceiveCouponCallBack(this));
	}
}
