package com.selretix.activity.supplycenter;

import com.selretix.pullrefresh.PullToRefreshBase;

/** Reaching the end loads the next page of stores while there is one. */
class LastItemVisibleListener2 implements PullToRefreshBase.OnLastItemVisibleListener {
	final BrandHallActivity activity;
	private int requestedPage;

	LastItemVisibleListener2(BrandHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (activity.hasMore && requestedPage != activity.pageNo + 1) {
			requestedPage = activity.pageNo + 1;
			activity.loadMoreStores();
		}
	}
}
