/*
 * Handles a coupon tap by passing the row position and its coupon, both fixed when the listener
 * was made, to the adapter's listener; with no listener set, the tap does nothing.
 */
package com.selretix.adapter;

import android.view.View;

import com.selretix.vo.response.CouponListResp.ReceiveCoupon;

class ShopCouponsListAdapter$CouponClickListener implements View.OnClickListener {
	final ShopCouponsListAdapter adapter;
	final int position;
	final ReceiveCoupon coupon;

	ShopCouponsListAdapter$CouponClickListener(ShopCouponsListAdapter adapter, int position, ReceiveCoupon coupon) {
		this.adapter = adapter;
		this.position = position;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null) {
			adapter.listener.onCouponClick(position, coupon);
		}
	}
}
