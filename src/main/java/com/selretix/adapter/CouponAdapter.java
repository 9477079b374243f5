/*
 * Single-choice list of usable coupons. The row at selectedPosition is checked and every other row
 * is unchecked, and setSelectedPosition redraws so the tick moves. getItemId returns the coupon's
 * store coupon id, and a null list gives a count of 0.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.selretix.utils.StringUtils;
import com.selretix.vo.response.StoreUseCouponResp.StoreUseCoupon;
import com.selretix.vo.response.StoreUseCouponResp.StoreUseCoupons;

import java.util.List;

/**
 * 可用优惠券，选中的一项打勾。列表中也可以是接口返回的包装项（StoreUseCoupons），取项时拆开。
 */
public class CouponAdapter extends BaseAdapter {

	private final Context context;
	private final List<?> coupons;
	/**
	 * -1 means nothing is selected, since no row position equals it.
	 */
	private int selectedPosition = -1;

	public CouponAdapter(Context context, List<StoreUseCoupon> coupons) {
		this.context = context;
		this.coupons = coupons;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public StoreUseCoupon getItem(int position) {
		Object item = coupons.get(position);
		// An item that is neither type fails this cast with ClassCastException.
		return item instanceof StoreUseCoupons ? ((StoreUseCoupons) item).getStore_use_coupon() : (StoreUseCoupon) item;
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getStore_coupon_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		StoreUseCoupon coupon = getItem(position);
		// Type 2 is labelled as a postage card. Every other type is shown as a spend-and-subtract
		// rule: total 100 and subtract 10 gives 满, the formatted 100, 减, then the formatted 10.
		String rule = coupon.getCoupon_type() == 2 ? "邮资卡"
				: "满" + StringUtils.formatPrice(String.valueOf(coupon.getTotal_amount())) + "减"
						+ StringUtils.formatPrice(String.valueOf(coupon.getSubtractt_amount()));
		view.setText(coupon.getCoupon_name() + "  " + rule);
		view.setChecked(position == selectedPosition);
		return view;
	}
}
