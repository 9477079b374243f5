/*
 * Passes a selected filter to OnSortFilterSelectListener.apply for the activity taken from the
 * click listener, so amount and sort choices take one path.
 */
package com.selretix.activity.coupons;

import com.selretix.popup.FilterPopup;
import com.selretix.vo.CouponFilterVO;

/**
 * 筛选框选中一项：按该项的种类（排序、金额、类型）设置条件后从第一页加载
 */
class OnAmountFilterSelectListener implements FilterPopup.OnFilterSelectListener {
	final GrabCouponsActivity activity;

	OnAmountFilterSelectListener(GrabCouponsActivity$ClickListener listener) {
		this.activity = listener.activity;
	}

	@Override
	public void onFilterSelect(CouponFilterVO filter) {
		OnSortFilterSelectListener.apply(activity, filter);
	}
}
