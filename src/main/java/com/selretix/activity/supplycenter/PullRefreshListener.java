/*
 * Handles pulls on the brand hall store list. Pulling down ends at once without reloading. Pulling
 * up calls loadMoreStores while hasMore holds, and otherwise GridRefreshDone closes the pull.
 */
package com.selretix.activity.supplycenter;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;

/** Only pulling up is on: it loads the next page of stores. */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final BrandHallActivity activity;

	PullRefreshListener(BrandHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.hasMore) {
			activity.loadMoreStores();
		} else {
			refreshView.post(new GridRefreshDone(refreshView));
		}
	}
}
