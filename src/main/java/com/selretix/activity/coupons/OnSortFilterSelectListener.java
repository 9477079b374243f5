/*
 * Applies a choice from the coupon filter popup to GrabCouponsActivity's shared couponRequest,
 * then passes that request to access$3100 with false. The logic sits in the static apply method so
 * another popup listener can reuse it; onFilterSelect only delegates.
 */
package com.selretix.activity.coupons;

import com.selretix.popup.FilterPopup;
import com.selretix.vo.CouponFilterVO;

/**
 * 筛选框选中一项：按该项的种类（排序、金额、类型）设置条件后从第一页加载
 */
class OnSortFilterSelectListener implements FilterPopup.OnFilterSelectListener {
	final GrabCouponsActivity activity;

	OnSortFilterSelectListener(GrabCouponsActivity$ClickListener listener) {
		this.activity = listener.activity;
	}

	@Override
	public void onFilterSelect(CouponFilterVO filter) {
		OnSortFilterSelectListener.apply(activity, filter);
	}

	static void apply(GrabCouponsActivity activity, CouponFilterVO filter) {
		// filter_type 1 sets only the sort and 2 sets only the amount range. Any other value,
		// including 0, sets the coupon type, narrowed from the filter's value with an int cast.
		if (filter.getFilter_type() == 1) {
			activity.couponRequest.setSort(filter.getSort());
		} else if (filter.getFilter_type() == 2) {
			// When is_all is set, both bounds are set to null instead of the chosen range.
			activity.couponRequest.setBegin_amount(filter.isIs_all() ? null : filter.getBegin_amount());
			activity.couponRequest.setEnd_amount(filter.isIs_all() ? null : filter.getEnd_amount());
		} else {
			activity.couponRequest.setCoupon_type((int) filter.getCoupon_type());
		}
		GrabCouponsActivity.access$3100(activity, activity.couponRequest, false);
	}
}
