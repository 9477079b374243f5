/*
 * Requests the next store page when the list's last item shows; loadMore also serves the pull-up
 * refresh listener.
 */
package com.selretix.activity.search;

import com.selretix.pullrefresh.PullToRefreshBase;

/**
 * 滑到底部加载下一页（还有下一页时）
 */
class StoreLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final StoreSearchResultActivity activity;

	StoreLastItemListener(StoreSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		loadMore(activity);
	}

	static void loadMore(StoreSearchResultActivity activity) {
		// With no response yet or all shops loaded, e.g. 30 of 30, the spinner is just stopped.
		if (activity.response == null || activity.shops.size() >= activity.response.getTotal_count()) {
			activity.resultList.onRefreshComplete();
			return;
		}
		activity.request.setPage_no(activity.request.getPage_no() + 1);
		activity.loadStores(false);
	}
}
