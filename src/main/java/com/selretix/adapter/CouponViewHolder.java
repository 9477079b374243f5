/*
 * Holds the amount, name, date and receive-button texts of one GetCouponListAdapter row.
 */
package com.selretix.adapter;

import android.widget.TextView;

/**
 * 可领取优惠券行
 */
class CouponViewHolder {
	final GetCouponListAdapter adapter;
	TextView amountText, nameText, dateText, receiveButton;

	CouponViewHolder(GetCouponListAdapter adapter, byte marker) {
		this.adapter = adapter;
	}
}
