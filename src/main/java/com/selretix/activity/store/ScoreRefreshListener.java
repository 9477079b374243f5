/*
 * Maps the two pull gestures onto ScoreGetlineActivity's paging. Pull-down resets pageNo to 1 so
 * ScoreLineCallback replaces the list. Pull-up keeps pageNo, which that callback already advanced,
 * and so loads the next page.
 */
package com.selretix.activity.store;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;

/** Pull down loads page 1 again, pull up the next page. */
class ScoreRefreshListener implements PullToRefreshListener<ListView> {
	final ScoreGetlineActivity activity;

	ScoreRefreshListener(ScoreGetlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNo = 1;
		activity.loadScoreLines();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadScoreLines();
	}
}
