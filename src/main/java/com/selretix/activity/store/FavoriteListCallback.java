/*
 * Applies one page of favourites to whichever view made the request. It clears the list on page 1,
 * appends otherwise, then refreshes the adapter and the empty layout. A later page that comes back
 * empty undoes the page advance made by FavoriteRefreshListener, and onFinish clears the loading
 * state and stops the spinner.
 */
package com.selretix.activity.store;

import android.view.View;

import com.selretix.net.ApiCallback;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.CollectGoodsRespModel;

import java.util.ArrayList;

/** One page of favourites: page 1 replaces the list; past the last page the page number steps back. */
class FavoriteListCallback extends ApiCallback {
	private CollectGoodsView goodsView;
	private GoodsManageDelistingView storeView;

	FavoriteListCallback(CollectGoodsView view) {
		goodsView = view;
	}

	FavoriteListCallback(GoodsManageDelistingView view) {
		storeView = view;
	}

	@Override
	public void onSuccess(String json) {
		CollectGoodsRespModel resp = JsonUtils.parseObject(json, CollectGoodsRespModel.class);
		// page is read when the reply arrives, and goodsView wins whenever it is set.
		boolean first = goodsView != null ? goodsView.page == 1 : storeView.page == 1;
		ArrayList<CollectGoodsRespModel.FavoriteList> favorites = goodsView != null ? goodsView.favorites : storeView.favorites;
		if (first) {
			favorites.clear();
		}
		if (resp.favorite_lists == null || resp.favorite_lists.isEmpty()) {
			// Only past page 1 does the page number step back, so the next pull up asks again.
			// Example: page 3 comes back empty, page drops to 2, and the next pull up requests 3.
			// An empty page 1 just leaves the empty layout visible.
			if (!first) {
				ToastUtils.show("没有更多了");
				if (goodsView != null) {
					goodsView.page--;
				} else {
					storeView.page--;
				}
			}
		} else {
			favorites.addAll(resp.favorite_lists);
		}
		(goodsView != null ? goodsView.adapter : storeView.adapter).notifyDataSetChanged();
		(goodsView != null ? goodsView.emptyLayout : storeView.emptyLayout)
				.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFinish() {
		// The goods view resets through the static CollectGoodsView.resetLoading; the store view
		// clears its loading flag directly.
		PullToRefreshListView listView;
		if (goodsView != null) {
			CollectGoodsView.resetLoading(goodsView);
			listView = goodsView.listView;
		} else {
			storeView.loading = false;
			listView = storeView.listView;
		}
		listView.onRefreshComplete();
	}
}
