/*
 * Handles pull gestures on GlobalFilterResultActivity. Pulling down only ends the refresh, without
 * reloading. Pulling up appends the next page for searchParam while loadMoreEnabled holds, and
 * otherwise GridRefreshDone ends the pull with a toast.
 */
package com.selretix.activity.supplycenter;

import android.widget.ScrollView;

import com.selretix.pullrefresh.PullToRefreshBase;

/** Pulling up loads the next page of global products. */
class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final GlobalFilterResultActivity activity;

	ProductRefreshListener(GlobalFilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		refreshView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (activity.loadMoreEnabled) {
			activity.loadProducts(activity.searchParam, true);
		} else {
			refreshView.post(new GridRefreshDone(refreshView));
		}
	}
}
