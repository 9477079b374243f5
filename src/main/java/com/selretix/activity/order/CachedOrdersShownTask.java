/*
 * Scrolls the order list back to its first row; as a Runnable it can be posted to run after the
 * list is refilled.
 */
package com.selretix.activity.order;

/**
 * 缓存的订单显示后回到列表顶部
 */
class CachedOrdersShownTask implements Runnable {
	final OrderListView view;

	CachedOrdersShownTask(OrderListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.listView.getRefreshableView().setSelection(0);
	}
}
