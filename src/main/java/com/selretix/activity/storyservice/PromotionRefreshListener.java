/*
 * Connects pull-to-refresh on the promotion list to loadPromotions and resets to page 1 on pull
 * down.
 */
package com.selretix.activity.storyservice;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;

class PromotionRefreshListener implements PullToRefreshListener<ListView> {
	final PromotionMsActivity activity;

	PromotionRefreshListener(PromotionMsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNo = 1;
		activity.loadPromotions();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses the pageNo left by PromotionListCallback, which advances it after each non-empty
		// page.
		activity.loadPromotions();
	}
}
