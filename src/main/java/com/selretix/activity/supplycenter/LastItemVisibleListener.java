/*
 * Requests the next seller market page when the end of the grid is reached.
 */
package com.selretix.activity.supplycenter;

import com.selretix.pullrefresh.PullToRefreshBase;

/** Reaching the end loads the next page while there is one. */
class LastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final SellerMarketActivity activity;
	private int requestedPage;

	LastItemVisibleListener(SellerMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// requestedPage stops repeated end events from sending the same request: while pageNo is
		// 2, page 3 is asked for only once.
		if (activity.hasMore && requestedPage != activity.pageNo + 1) {
			requestedPage = activity.pageNo + 1;
			activity.loadProducts(activity.searchReq, true, false);
		}
	}
}
