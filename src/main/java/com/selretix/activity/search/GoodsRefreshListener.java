/*
 * Handles the result grid's pull gestures: pulling down reloads page one and replaces the list,
 * and pulling up reuses the last-item loader, so both paths keep its total-count stop.
 */
package com.selretix.activity.search;

import android.widget.GridView;

import com.selretix.pullrefresh.PullToRefreshBase;

/**
 * 下拉刷新第一页，上拉加载下一页
 */
class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final GoodsSearchResultActivity activity;

	GoodsRefreshListener(GoodsSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.searchParam.setPage_no(1);
		activity.loadProducts(activity.searchParam, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		GoodsLastItemVisibleListener.loadMore(activity);
	}
}
