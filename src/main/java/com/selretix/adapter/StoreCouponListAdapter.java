/*
 * Shows a store's coupons as rows with a vertical type label, a name, a validity range, a balance
 * shown only for type 4, and an icon that toggles a popup with the coupon's usage rule. Rows reuse
 * a ViewHolder kept in the view's tag. All rows share one PopupWindow field. Each open builds a
 * new window for the tapped position, and tapping any row's icon while a popup is showing
 * dismisses it instead of opening another. The count is cached when the list is set, so list
 * changes must go through setDataList.
 */
package com.selretix.adapter;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.store.StoreCoupon;
import com.selretix.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class StoreCouponListAdapter extends BasicAdapter {
	private List<StoreCoupon> mDataList = null;
	private int mListCount = 0;
	private LayoutInflater mInflater;
	private PopupWindow popupWindow;

	public StoreCouponListAdapter(Context context,
			List<StoreCoupon> _dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();

	}

	public void setDataList(List<StoreCoupon> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	@Override
	public int getCount() {

		return this.mListCount;
	}

	@Override
	public Object getItem(int position) {

		return this.mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_store_coupon_item,
					null);
			holder = new ViewHolder();
			holder.coupon_type = (TextView) convertView
					.findViewById(R.id.coupon_type);
			holder.coupon_name = (TextView) convertView
					.findViewById(R.id.coupon_name);

			holder.coupon_balance = (TextView) convertView
					.findViewById(R.id.coupon_balance);
			holder.valid_time = (TextView) convertView
					.findViewById(R.id.valid_time);
			holder.coupon_descr_btn = (ImageView) convertView
					.findViewById(R.id.coupon_descr_btn);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final StoreCoupon mStoreCoupon = mDataList.get(position);

		// 显示优惠券信息

		if (mStoreCoupon != null) {
			// Types 1 to 4 map to fixed labels with a newline after each character, so the text
			// reads top to bottom. Any other type leaves the label untouched, so a recycled row
			// keeps the previous item's label.
			if (mStoreCoupon.getCoupon_type() == 1) {// 代金券
				holder.coupon_type.setText("代\n金\n券");
			} else if (mStoreCoupon.getCoupon_type() == 2) {
				holder.coupon_type.setText("邮\n资\n卡");
			} else if (mStoreCoupon.getCoupon_type() == 3) {
				holder.coupon_type.setText("指\n定\n产\n品\n减\n价");
			}else if (mStoreCoupon.getCoupon_type() == 4) {
				holder.coupon_type.setText("创\n业\n基\n金");

			}
			holder.coupon_name
					.setText(mStoreCoupon.getCoupon_name() == null ? ""
							: mStoreCoupon.getCoupon_name());
			// Each end of the validity range is formatted as yyyy.MM.dd from its stored value,
			// which Date reads as milliseconds. A missing end becomes an empty string, so a coupon
			// with only a start shows the start date followed by a bare dash.
			String valid_start_time = "";
			if (mStoreCoupon.getValid_start_time() != null) {
				valid_start_time = DateUtils.dateToString(new Date(mStoreCoupon
						.getValid_start_time()), "yyyy.MM.dd");
			}
			String valid_end_time = "";
			if (mStoreCoupon.getValid_end_time() != null) {
				valid_end_time = DateUtils.dateToString(new Date(mStoreCoupon
						.getValid_end_time()), "yyyy.MM.dd");
			}
			holder.valid_time.setText(valid_start_time + "-" + valid_end_time);

			final int posi = position;
			holder.coupon_descr_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The check uses the shared popup, so a tap while any row's popup is showing
					// only closes it, and the next tap opens this row's rule.
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					} else {

						initmPopupWindowView(posi);

						popupWindow.showAsDropDown(v);
					}
				}
			});
			String balance = mStoreCoupon.getCoupon_leaving_amount();
			// A null or empty balance is shown as ￥0 rather than left blank.
			if (balance == null || "".equals(balance)) {
				holder.coupon_balance.setText("可用余额：￥0");
			} else {
				holder.coupon_balance.setText("可用余额：￥" + balance);
			}
			Integer couponType = mStoreCoupon.getCoupon_type();
			// The balance line is shown only for type 4 and hidden for every other type, including
			// on recycled rows.
			if (couponType == 4) {
				holder.coupon_balance.setVisibility(View.VISIBLE);
			} else {
				holder.coupon_balance.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Replaces the shared popupWindow with a new window for the coupon at position, sized to its
	 * content. A null rule falls back to 使用规则暂无. The window is not shown here; the click handler
	 * shows it afterwards with showAsDropDown.
	 */
	public void initmPopupWindowView(int position) {

		// 获取自定义布局文件的视图
		View customView = mInflater.inflate(R.layout.view_coupon_use_rule,
				null, false);
		popupWindow = new PopupWindow(customView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView use_rule = (TextView) customView.findViewById(R.id.use_rule);

		use_rule.setText(mDataList.get(position).getUse_rule() == null ? "使用规则暂无"
				: mDataList.get(position).getUse_rule());
		// 设置PopupWindow是否获取焦点
		popupWindow.setFocusable(true);
		// 设置PopupWindow是否能响应外部点击事件
		popupWindow.setOutsideTouchable(true);
		// 设置PopupWindow的背景
		popupWindow.setBackgroundDrawable(new PaintDrawable());

	}

	static class ViewHolder {
		TextView coupon_type;
		TextView coupon_name;
		TextView coupon_balance;
		TextView valid_time;
		ImageView coupon_descr_btn;

	}
}
