/*
 * Handles pulls on ShopActivity. Pulling down reloads the store info for shopId, and pulling up
 * only ends the refresh, since nothing here pages.
 */
package com.selretix.activity.supplycenter;

import android.widget.GridView;

import com.selretix.pullrefresh.PullToRefreshBase;

/** Pulling down reloads the shop. */
class ShopRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final ShopActivity activity;

	ShopRefreshListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadShopInfo(String.valueOf(activity.shopId));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		refreshView.onRefreshComplete();
	}
}
