/*
 * Drives the paging of GoodsSearchActivity from the pull gestures, reading and setting its
 * keyword, page and hasMore fields before each searchGoods call.
 */
package com.selretix.activity.store;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.utils.ToastUtils;

/** Pull down searches the keyword again, pull up loads the next page. */
class SearchRefreshListener implements PullToRefreshListener<ListView> {
	final GoodsSearchActivity activity;

	SearchRefreshListener(GoodsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no keyword there is nothing to reload, so the refresh animation stops at once.
		// Otherwise SearchResultCallback.onFinish stops it.
		if (activity.keyword == null) {
			refreshView.onRefreshComplete();
			return;
		}
		activity.page = 1;
		activity.searchGoods(activity.keyword);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// hasMore holds the last response's has_next. When it is false, or no search has run, a
		// toast reports that nothing is left and the spinner stops without a request.
		if (activity.keyword != null && activity.hasMore) {
			activity.page++;
			activity.searchGoods(activity.keyword);
		} else {
			ToastUtils.show("没有更多商品了");
			refreshView.onRefreshComplete();
		}
	}
}
