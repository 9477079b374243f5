/*
 * Handles pulls on the seller market grid. Both directions call loadProducts with searchReq and
 * differ only in the second argument. At the last page, pulling up posts GridRefreshDone instead.
 */
package com.selretix.activity.supplycenter;

import android.widget.GridView;

import com.selretix.pullrefresh.PullToRefreshBase;

/** Pull down reloads page 1, pull up loads the next page. */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final SellerMarketActivity activity;

	RefreshListener(SellerMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadProducts(activity.searchReq, false, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		if (activity.hasMore) {
			activity.loadProducts(activity.searchReq, true, false);
		} else {
			refreshView.post(new GridRefreshDone(refreshView));
		}
	}
}
