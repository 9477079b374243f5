/*
 * Drives favourite paging for either favourites view by setting its page and calling its
 * getFavoriteList; the reply goes through FavoriteListCallback.
 */
package com.selretix.activity.store;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;

/** Pull down loads page 1 again, pull up the next page. */
class FavoriteRefreshListener implements PullToRefreshListener<ListView> {
	private CollectGoodsView goodsView;
	private GoodsManageDelistingView storeView;

	FavoriteRefreshListener(CollectGoodsView view) {
		goodsView = view;
	}

	FavoriteRefreshListener(GoodsManageDelistingView view) {
		storeView = view;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (goodsView != null) {
			goodsView.page = 1;
			goodsView.getFavoriteList();
		} else {
			storeView.page = 1;
			storeView.getFavoriteList();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (goodsView != null) {
			// Advances without checking for more pages; FavoriteListCallback steps the page back
			// when that page comes back empty.
			goodsView.page++;
			goodsView.getFavoriteList();
		} else {
			storeView.page++;
			storeView.getFavoriteList();
		}
	}
}
