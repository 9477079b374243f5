/*
 * Handles pull gestures on the order search results. Pulling down reruns the current keyword from
 * page 1. Pulling up loads the next page through lastItemListener.
 */
package com.selretix.activity.order;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;

/**
 * 搜索结果：下拉重新搜索，上拉加载下一页
 */
class RefreshListener implements PullToRefreshListener<ListView> {
	final OrderSearchActivity activity;

	RefreshListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// No search has run yet, so there is nothing to reload and the spinner is stopped at once.
		if (activity.keyword == null) {
			refreshView.onRefreshComplete();
			return;
		}
		activity.pageNo = 1;
		OrderSearchActivity.searchOrders(activity, activity.keyword, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Needs both conditions: SearchCallback sets hasMore after each page, and a keyword exists
		// only after a search.
		if (activity.hasMore && activity.keyword != null) {
			activity.lastItemListener.onLastItemVisible();
		} else {
			refreshView.onRefreshComplete();
		}
	}
}
