/*
 * Requests the next result page when the grid's last item shows; loadMore is also used by the
 * pull-up refresh listener.
 */
package com.selretix.activity.search;

import com.selretix.pullrefresh.PullToRefreshBase;

/**
 * 滑到底部加载下一页（还有下一页时）
 */
class GoodsLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final GoodsSearchResultActivity activity;

	GoodsLastItemVisibleListener(GoodsSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		loadMore(activity);
	}

	static void loadMore(GoodsSearchResultActivity activity) {
		// Stops when no search has succeeded yet or everything is loaded, e.g. 40 held of total
		// 40; onRefreshComplete still ends the spinner.
		if (activity.searchResult == null || activity.products.size() >= activity.searchResult.getTotal_count()) {
			activity.resultGrid.onRefreshComplete();
			return;
		}
		activity.searchParam.setPage_no(activity.searchParam.getPage_no() + 1);
		activity.loadProducts(activity.searchParam, false);
	}
}
