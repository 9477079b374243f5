/*
 * Backs the pinned-coupon list with the given TopReceiveCouponList entries, rendering each entry
 * as one TextView. The row text comes from CouponAdapter.text followed by the remaining share
 * count, and item ids are coupon type ids rather than positions.
 */
package com.selretix.activity.coupons;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.vo.response.CouponListResp;

import java.util.List;

/**
 * 置顶优惠券行
 */
class TopCouponAdapter extends BaseAdapter {
	final GrabCouponsActivity activity;
	final List<CouponListResp.TopReceiveCouponList> coupons;

	TopCouponAdapter(GrabCouponsActivity activity, List<CouponListResp.TopReceiveCouponList> coupons) {
		this.activity = activity;
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return coupons.get(position).getTop_receive_coupon().getCoupon_type_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast straight to TextView, so every row must be a TextView this
		// adapter created.
		TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
		CouponListResp.TopReceiveCoupon c = coupons.get(position).getTop_receive_coupon();
		// The received flag passed in is true only when is_receive is 1. With 5 leaving shares, "
		// 剩余5份" is appended.
		view.setText(CouponAdapter.text(c.getCoupon_name(), c.getSubtractt_amount(), c.getTotal_amount(), c.getStore_name(),
				c.getIs_receive() == 1) + " 剩余" + c.getLeaving_shares() + "份");
		return view;
	}
}
