/*
 * Connects the pull-to-refresh list to loadProductList and resets to page 1 on pull down.
 */
package com.selretix.activity.storyservice;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;

/** Pull down reloads page 1, pull up loads the next page. */
class ProductRefreshListener implements PullToRefreshListener<ListView> {
	final DistributionListActivity activity;

	ProductRefreshListener(DistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Page 1 makes ProxyListCallback clear the list and the selection before it adds rows.
		activity.pageNo = 1;
		activity.loadProductList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// No reset here: pageNo was already advanced by the last non-empty page.
		activity.loadProductList();
	}
}
