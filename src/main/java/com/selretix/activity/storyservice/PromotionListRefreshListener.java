/*
 * Pull down reloads the choosable goods with loadGoods(false); pull up asks for more with
 * loadGoods(true), the same meaning PromotionListCallback gives its loadMore flag.
 */
package com.selretix.activity.storyservice;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;

class PromotionListRefreshListener implements PullToRefreshListener<ListView> {
	final PromotionListActivity activity;

	PromotionListRefreshListener(PromotionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadGoods(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadGoods(true);
	}
}
