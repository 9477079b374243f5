/*
 * Connects the pull gestures to the activity's loader: pulling down resets paging to page 1 and
 * loads with the clear flag set, and pulling up loads the page already stored in the request.
 */
package com.selretix.activity.message;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;

/** Pull down reloads from page 1, pull up loads the next page. */
class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SysMsgActivity activity;

	MessageRefreshListener(SysMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNo = 1;
		// The request is reset as well, because MessageLoadCallback reads the page from it.
		activity.request.setPage_no(1);
		activity.loadMessages(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMessages(false);
	}
}
