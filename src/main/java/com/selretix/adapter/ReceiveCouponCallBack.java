/*
 * After a successful claim, marks the coupon as received and rebinds the list through the adapter
 * held by the click listener.
 */
package com.selretix.adapter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/**
 * 领取成功：该券显示为已领取
 */
class ReceiveCouponCallBack extends ApiCallback {
	final GetCouponListAdapter$ClickListener listener;

	ReceiveCouponCallBack(GetCouponListAdapter$ClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("领取成功");
		// This changes the model in place, and the rebind below then redraws the row.
		listener.coupon.setIs_receive(1);
		listener.adapter.notifyDataSetChanged();
	}
}
