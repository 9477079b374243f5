/*
 * Stores the tapped coupon in selectedCoupon and passes the same position to the adapter, so the
 * held coupon and the marked row agree.
 */
package com.selretix.activity.shopping;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点选一张优惠券
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final ChoiceCouponActivity activity;

	CouponItemClickListener(ChoiceCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedCoupon = activity.adapter.getItem(position);
		activity.adapter.setSelectedPosition(position);
	}
}
