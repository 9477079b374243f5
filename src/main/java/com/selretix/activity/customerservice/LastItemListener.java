/*
 * Loads the next page of after-sales orders when the list end is reached. It skips this while a
 * load is running or when the last page came back short.
 */
package com.selretix.activity.customerservice;

import com.selretix.pullrefresh.PullToRefreshBase;

/**
 * 滑到底部：已加载的页都是满页（每页 10 条）时加载下一页
 */
class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final CustomerServiceView view;

	LastItemListener(CustomerServiceView view) {
		this.view = view;
	}

	@Override
	public void onLastItemVisible() {
		// With 10 per page, page 2 needs at least 20 orders. With 17, page 2 was short and nothing
		// more is requested.
		if (!view.loading && view.orders.size() >= view.pageNo * 10) {
			view.pageNo++;
			view.getOrderList();
		}
	}
}
