/*
 * Shows receivable coupons with their amount, name, validity period and a receive button. getItem
 * and getView both unwrap each list entry to its ReceiveCoupon. The button's look and enabled
 * state follow the coupon's is_receive flag. The member id and context are package-visible so the
 * click listener can send the receive request.
 */
package com.selretix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.utils.DateUtils2;
import com.selretix.utils.StringUtils;
import com.selretix.vo.response.CouponListResp;
import com.selretix.vo.response.CouponListResp;

import java.util.List;

public final class GetCouponListAdapter extends BaseAdapter {
	Context context;
	private CouponViewHolder viewHolder;
	private List<CouponListResp.ReceiveCouponList> coupons;
	long memberId;
	
	public GetCouponListAdapter(Context context, long memberId, List<CouponListResp.ReceiveCouponList> coupons) {
		this.context = context;
		this.coupons = coupons;
		this.memberId = memberId;
	}
	
	@Override
	public int getCount() {
		// The coupons list must not be null.
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	/**
	 * Unwraps the list entry at this position to its ReceiveCoupon.
	 */
	private CouponListResp.ReceiveCoupon getCoupon(int position) {
		return coupons.get(position).getReceive_coupon();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// On the first use of a row view, its subviews are found and cached in a holder kept as
		// the tag. Recycled rows read that holder back.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.coupons_list_item, null);
			viewHolder = new CouponViewHolder(this, (byte) 0);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.amount);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.coupons_name);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.date_time);
			viewHolder.receiveButton = (TextView) convertView.findViewById(R.id.receiveCoupon);
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (CouponViewHolder) convertView.getTag();
		}
		CouponListResp.ReceiveCoupon coupon = getCoupon(position);
		// The listener is replaced on every bind, so a recycled row always acts on the coupon it
		// currently shows.
		viewHolder.receiveButton.setOnClickListener(new GetCouponListAdapter$ClickListener(this, coupon));
		// The subtracted amount is turned into a string, formatted, and followed by the yuan
		// suffix.
		viewHolder.amountText.setText(StringUtils.formatAmount(String.valueOf(coupon.getSubtractt_amount()))+"元");
		viewHolder.nameText.setText(coupon.getCoupon_name());
		// The validity range is shown only when both start and end times are present. Otherwise
		// the text is cleared so a recycled row does not show an earlier coupon's dates.
		if(coupon.getValid_start_time() != null && coupon.getValid_end_time() != null)
			viewHolder.dateText.setText("有效期限"+DateUtils2.format(coupon.getValid_start_time(), DateUtils2.DATE_FORMAT)+"-"+DateUtils2.format(coupon.getValid_end_time(), DateUtils2.DATE_FORMAT));
		else
			viewHolder.dateText.setText("");
		// A value of 1 marks the coupon as already received, giving a gray, disabled button. Any
		// other value gives a yellow, enabled button.
		if(coupon.getIs_receive() == 1){
			viewHolder.receiveButton.setText(R.string.coupon_received);
			viewHolder.receiveButton.setBackgroundResource(R.drawable.solid_gray_deep);
			viewHolder.receiveButton.setTextColor(Color.parseColor("#FFFFFF"));
			viewHolder.receiveButton.setEnabled(false);
		} else {
			viewHolder.receiveButton.setText(R.string.get_coupon);
			viewHolder.receiveButton.setBackgroundResource(R.drawable.solid_yellow_light);
			viewHolder.receiveButton.setTextColor(Color.parseColor("#000000"));
			viewHolder.receiveButton.setEnabled(true);
			// The coupon is stored as the button's tag only in this enabled branch.
			viewHolder.receiveButton.setTag(coupon);
		}
		return convertView;
	}
}
