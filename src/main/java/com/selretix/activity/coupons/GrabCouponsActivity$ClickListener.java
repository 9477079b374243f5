/*
 * Handles clicks on the four tabs above the coupon grid. Each tab stores its code in the
 * activity's filterType (1 all, 2 sort, 3 amount, 4 type) and recolors the tabs through
 * access$3700. The all tab also replaces couponRequest and reloads page 1. Each filter tab opens a
 * FilterPopup over that tab's option list, with its own selection listener.
 */
package com.selretix.activity.coupons;

import android.view.View;

import com.selretix.R;
import com.selretix.popup.FilterPopup;
import com.selretix.vo.request.CouponListReq;

class GrabCouponsActivity$ClickListener implements
		android.view.View.OnClickListener {

	final GrabCouponsActivity activity;

	GrabCouponsActivity$ClickListener(GrabCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;

		// 全部
		case R.id.grab_coupons_all_text:
			// Tapping the all tab while it is already active does nothing, so no repeat request is
			// sent. The fresh CouponListReq drops any amount, type or sort filter, which lets
			// loadCoupons use its cached page.
			if (activity.filterType != 1) {
				activity.filterType = 1;
				GrabCouponsActivity.access$3700(activity, activity.filterType);
				activity.couponRequest = null;
				activity.couponRequest = new CouponListReq();
				activity.pageNo = 1;
				GrabCouponsActivity.access$3100(activity,
						activity.couponRequest, false);
			}
			break;

		// 类型
		case R.id.grab_coupons_type_filter: {
			// The popup opens again even when this tab is already selected. Only the recoloring is
			// skipped.
			if (activity.filterType != 4) {
				activity.filterType = 4;
				GrabCouponsActivity.access$3700(activity, activity.filterType);
			}
			FilterPopup popup = new FilterPopup(activity.context,
					activity.typeFilters, activity.typeFilterText,
					R.string.icon_check);
			popup.setOnFilterSelectListener(new OnSortFilterSelectListener(this));
			// With coupons listed, the popup hangs below the filter bar. With an empty list, it is
			// placed against the pull-to-refresh root instead.
			if (activity.receiveCoupons.size() > 0) {
				popup.showAsDropDown(activity.filterLayout);
			} else {
				popup.showAtLocation(
						(View) activity.findViewById(R.id.refresh_root), 81, 0, 0);
			}
			break;
		}

		// 金额
		case R.id.grab_coupons_amount_filter_text: {
			if (activity.filterType != 3) {
				activity.filterType = 3;
				GrabCouponsActivity.access$3700(activity, activity.filterType);
			}
			FilterPopup popup = new FilterPopup(activity.context,
					activity.amountFilters, activity.amountFilterText,
					R.string.icon_check);
			popup.setOnFilterSelectListener(new OnAmountFilterSelectListener(this));
			if (activity.receiveCoupons.size() > 0) {
				popup.showAsDropDown(activity.filterLayout);
			} else {
				popup.showAtLocation(
						(View) activity.findViewById(R.id.refresh_root), 81, 0, 0);
			}
			break;
		}

		// 排序
		case R.id.grab_coupons_sort_filter_text: {
			if (activity.filterType != 2) {
				activity.filterType = 2;
				GrabCouponsActivity.access$3700(activity, activity.filterType);
			}
			FilterPopup popup = new FilterPopup(activity.context,
					activity.sortFilters, activity.sortFilterText,
					R.string.icon_sort_price);
			popup.setOnFilterSelectListener(new OnTypeFilterSelectListener(this));
			if (activity.receiveCoupons.size() > 0) {
				popup.showAsDropDown(activity.filterLayout);
			} else {
				popup.showAtLocation(
						(View) activity.findViewById(R.id.refresh_root), 81, 0, 0);
			}
			break;
		}
		}
	}

}
