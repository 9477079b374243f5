/*
 * Handles pulls on SellerMarketFilterResultActivity. Pulling down reloads searchParam without
 * appending. Pulling up appends the next page while hasMore holds, and otherwise posts
 * GridRefreshDone to finish the pull with a toast.
 */
package com.selretix.activity.supplycenter;

import android.widget.ScrollView;

import com.selretix.pullrefresh.PullToRefreshBase;

/** Pulling up loads the next page of filtered products. */
class SellerRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final SellerMarketFilterResultActivity activity;

	SellerRefreshListener(SellerMarketFilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadProducts(activity.searchParam, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (activity.hasMore) {
			activity.loadProducts(activity.searchParam, true);
		} else {
			refreshView.post(new GridRefreshDone(refreshView));
		}
	}
}
