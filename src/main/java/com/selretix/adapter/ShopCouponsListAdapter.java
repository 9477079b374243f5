/*
 * Lists a shop's coupons, each row showing amount, name, rule and a state label. A tap goes
 * through a click listener bound with that row's position and coupon, which forwards it to the
 * adapter's CouponItemListener, if one is set.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.vo.response.CouponListResp;

import java.util.List;

/** A shop's coupons: amount, name, rule and whether it was received; a tap receives it. */
public class ShopCouponsListAdapter extends BaseAdapter {
	private Context context;
	private List<CouponListResp.ReceiveCouponList> coupons;
	/**
	 * Package-private and read by the click listener at tap time, so a listener set after the rows
	 * are bound still receives taps.
	 */
	CouponItemListener listener;

	@SuppressWarnings("unchecked")
	public ShopCouponsListAdapter(Context context, List coupons) {
		this.context = context;
		this.coupons = coupons;
	}

	public void setItemListener(CouponItemListener listener) {
		this.listener = listener;
	}

	/** A tap on one of the coupons. */
	public interface CouponItemListener {
		void onCouponClick(int position, CouponListResp.ReceiveCoupon coupon);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_coupon, parent, false);
		}
		// An is_receive of 1 picks the first state label below; any other value picks the second.
		CouponListResp.ReceiveCoupon coupon = coupons.get(position).getReceive_coupon();
		((TextView) convertView.findViewById(R.id.coupon_amount)).setText("\u00a5" + coupon.getCoupon_amount());
		((TextView) convertView.findViewById(R.id.coupon_name)).setText(coupon.getCoupon_name());
		((TextView) convertView.findViewById(R.id.coupon_rule)).setText(coupon.getUse_rule());
		((TextView) convertView.findViewById(R.id.coupon_state)).setText(coupon.getIs_receive() == 1 ? "\u5df2\u9886\u53d6" : "\u9886\u53d6");
		// A new listener on every bind keeps a recycled row's tap tied to the coupon it now shows.
		convertView.setOnClickListener(new ShopCouponsListAdapter$CouponClickListener(this, position, coupon));
		return convertView;
	}
}
