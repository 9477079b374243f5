/*
 * Loads the next page of search results when the end of the list comes into view.
 */
package com.selretix.activity.order;

import com.selretix.pullrefresh.PullToRefreshBase;

/**
 * 搜索结果滑到底部时加载下一页
 */
class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final OrderSearchActivity activity;

	LastItemListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (activity.hasMore && activity.keyword != null) {
			// Cleared before the request, so further end-of-list events are ignored until it is
			// set true again.
			activity.hasMore = false;
			OrderSearchActivity.searchOrders(activity, activity.keyword, false);
		}
	}
}
