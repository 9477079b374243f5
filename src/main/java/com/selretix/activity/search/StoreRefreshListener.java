/*
 * Pulling down resets the shared request to page one and reloads, which makes StoreListCallback
 * clear the list; pulling up reuses the last-item loader and its total-count stop.
 */
package com.selretix.activity.search;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;

/**
 * 下拉刷新第一页，上拉加载下一页
 */
class StoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final StoreSearchResultActivity activity;

	StoreRefreshListener(StoreSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.request.setPage_no(1);
		activity.loadStores(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		StoreLastItemListener.loadMore(activity);
	}
}
