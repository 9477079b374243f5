/*
 * Handles pull gestures on the global pavilion scroll view. Both directions reload products with
 * the current sort. Pulling down passes false, and pulling up passes true but only while hasMore
 * is set.
 */
package com.selretix.activity.search;

import android.widget.ScrollView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.utils.ToastUtils;

/**
 * 上拉加载下一页
 */
class GlobalRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final GlobalActivity activity;

	GlobalRefreshListener(GlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadProducts(activity.sortType, activity.sortOrder, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (activity.hasMore) {
			activity.loadProducts(activity.sortType, activity.sortOrder, true);
		} else {
			// No request is made, so a toast says this is the last page and the spinner is stopped
			// right away.
			ToastUtils.show("已经是最后一页");
			activity.scrollView.onRefreshComplete();
		}
	}
}
