/*
 * Drives paging of GoodsCategoryListActivity from pull gestures. Pulling down reloads with the
 * current request without appending. Pulling up appends the next page while hasMore holds, and
 * otherwise posts GridRefreshDone to end the pull.
 */
package com.selretix.activity.supplycenter;

import android.widget.ScrollView;

import com.selretix.pullrefresh.PullToRefreshBase;

/** Pulling up loads the next page of the shop's goods. */
class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final GoodsCategoryListActivity activity;

	GoodsRefreshListener(GoodsCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadGoods(activity.request, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (activity.hasMore) {
			activity.loadGoods(activity.request, true);
		} else {
			refreshView.post(new GridRefreshDone(refreshView));
		}
	}
}
