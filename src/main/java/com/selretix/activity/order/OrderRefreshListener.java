/*
 * Handles pull gestures on one order list. Pulling down reloads from page 1 with the list's
 * current order type and status. Pulling up asks for the next page only while loadEnabled is set.
 */
package com.selretix.activity.order;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;

/**
 * 下拉重新加载第一页，上拉加载下一页
 */
class OrderRefreshListener implements PullToRefreshListener<ListView> {
	final OrderListView view;

	OrderRefreshListener(OrderListView view) {
		this.view = view;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reset before loading so that the request fetches the first page.
		view.pageNo = 1;
		view.loadOrders(view.orderType, view.statusCode);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (view.loadEnabled) {
			view.lastItemListener.onLastItemVisible();
		} else {
			// Nothing is loaded, so the spinner has to be stopped here.
			refreshView.onRefreshComplete();
		}
	}
}
