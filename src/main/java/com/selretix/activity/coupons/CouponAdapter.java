/*
 * Shows each coupon entry as a plain TextView whose three lines come from text(). The lines hold
 * the amount and name, then the spending condition and store, then whether the member has received
 * the coupon. A recycled view is reused as it is, and only its text is replaced.
 */
package com.selretix.activity.coupons;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.utils.StringUtils;
import com.selretix.vo.response.CouponListResp;

import java.util.List;

/**
 * 全部优惠券格子：面额、条件、店铺与领取状态
 */
class CouponAdapter extends BaseAdapter {
	final GrabCouponsActivity activity;
	final List<CouponListResp.ReceiveCouponList> coupons;

	CouponAdapter(GrabCouponsActivity activity, List<CouponListResp.ReceiveCouponList> coupons) {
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
		// The row id is the coupon type id.
		return coupons.get(position).getReceive_coupon().getCoupon_type_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because every view this adapter creates is a TextView.
		TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
		CouponListResp.ReceiveCoupon c = coupons.get(position).getReceive_coupon();
		view.setText(text(c.getCoupon_name(), c.getSubtractt_amount(), c.getTotal_amount(), c.getStore_name(),
				c.getIs_receive() == 1));
		return view;
	}

	/**
	 * Example: name "A", amount 10, condition 100, store null and received false give three lines.
	 * First ¥, the formatted 10, a space and A; then 满, the formatted 100, 可用 and a space with
	 * empty store text; then 立即领取.
	 */
	static String text(String name, double amount, double condition, String store, boolean received) {
		return "¥" + StringUtils.formatPrice(String.valueOf(amount)) + " " + name + "\n满"
				+ StringUtils.formatPrice(String.valueOf(condition)) + "可用 " + (store == null ? "" : store) + "\n"
				+ (received ? "已领取" : "立即领取");
	}
}
