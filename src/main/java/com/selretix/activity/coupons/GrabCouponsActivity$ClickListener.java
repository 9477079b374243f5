package com.selretix.activity.coupons;

import android.view.View;

import com.selretix.R;
import com.selretix.popup.FilterPopup;
import com.selretix.vo.request.CouponListReq;

/**
 * Handles clicks on the All tab and the three filter tabs, dispatching on the clicked view's id.
 */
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
		case 2131100096:
			// Clicking All while already on All does nothing. Otherwise every filter is dropped
			// with a fresh request, and page 1 is loaded.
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
		case 2131100099: {
			if (activity.filterType != 4) {
				activity.filterType = 4;
				GrabCouponsActivity.access$3700(activity, activity.filterType);
			}
			// A filter tab opens its popup on every click, even when it is already selected.
			// Selecting the tab alone does not reload the list here.
			FilterPopup popup = new FilterPopup(activity.context,
					activity.typeFilters, activity.typeFilterText,
					2131296994);
			popup.setOnFilterSelectListener(new OnSortFilterSelectListener(this));
			// When the grid holds coupons the popup drops below the filter bar; when it is empty
			// the popup shows over the refresh root instead.
			if (activity.receiveCoupons.size() > 0) {
				popup.showAsDropDown(activity.filterLayout);
			} else {
				// 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, so the popup sits at the
				// bottom centre.
				popup.showAtLocation(
						activity.findViewById(R.id.refresh_root), 81, 0, 0);
			}
			break;
		}

		// 金额
		case 2131100098: {
			if (activity.filterType != 3) {
				activity.filterType = 3;
				GrabCouponsActivity.access$3700(activity, activity.filterType);
			}
			FilterPopup popup = new FilterPopup(activity.context,
					activity.amountFilters, activity.amountFilterText,
					2131296994);
			popup.setOnFilterSelectListener(new OnAmountFilterSelectListener(this));
			if (activity.receiveCoupons.size() > 0) {
				popup.showAsDropDown(activity.filterLayout);
			} else {
				popup.showAtLocation(
						activity.findViewById(R.id.refresh_root), 81, 0, 0);
			}
			break;
		}

		// 排序
		case 2131100097: {
			if (activity.filterType != 2) {
				activity.filterType = 2;
				GrabCouponsActivity.access$3700(activity, activity.filterType);
			}
			FilterPopup popup = new FilterPopup(activity.context,
					activity.sortFilters, activity.sortFilterText,
					2131297013);
			popup.setOnFilterSelectListener(new OnTypeFilterSelectListener(this));
			if (activity.receiveCoupons.size() > 0) {
				popup.showAsDropDown(activity.filterLayout);
			} else {
				popup.showAtLocation(
						activity.findViewById(R.id.refresh_root), 81, 0, 0);
			}
			break;
		}
		}
	}

}
