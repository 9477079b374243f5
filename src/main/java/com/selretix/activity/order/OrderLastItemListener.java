/*
 * Loads the next order page when the end of the list comes into view.
 */
package com.selretix.activity.order;

import com.selretix.pullrefresh.PullToRefreshBase;

/**
 * 滑到底部时加载下一页
 */
class OrderLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final OrderListView view;

	OrderLastItemListener(OrderListView view) {
		this.view = view;
	}

	@Override
	public void onLastItemVisible() {
		if (view.loadEnabled) {
			// Cleared first so each end-of-list event requests one page; OrderListCallback sets it
			// again only after a full page arrives.
			view.loadEnabled = false;
			view.pageNo++;
			view.loadOrders(view.orderType, view.statusCode);
		}
	}
}
