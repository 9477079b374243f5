/*
 * Sends the activity's current couponRequest to GrabCouponsActivity.access$3100 on both gestures,
 * false for a pull-down and true for a pull-up, so the chosen filters stay in force for every
 * page.
 */
package com.selretix.activity.coupons;

import android.widget.ScrollView;

import com.selretix.pullrefresh.PullToRefreshBase;

/**
 * 下拉刷新第一页，上拉加载下一页
 */
class OnRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final GrabCouponsActivity activity;

	OnRefreshListener(GrabCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		GrabCouponsActivity.access$3100(activity, activity.couponRequest, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		GrabCouponsActivity.access$3100(activity, activity.couponRequest, true);
	}
}
