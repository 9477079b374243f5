/*
 * Applies a goods page to GoodsCategoryListActivity. The list is cleared unless loadMore is set,
 * the page's products are appended, hasMore is recomputed and the adapter is refreshed. onFinish
 * ends the pull refresh.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.CategoryGoodsResp;

/** A page of the shop's goods: a new search replaces the list, a next page is added. */
class GoodsListCallback extends ApiCallback {
	final GoodsCategoryListActivity activity;
	final boolean loadMore;

	GoodsListCallback(GoodsCategoryListActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onSuccess(String json) {
		CategoryGoodsResp resp = JSON.parseObject(json, CategoryGoodsResp.class);
		if (!loadMore) {
			activity.goodsList.clear();
		}
		if (resp.getProduct_lists() != null) {
			activity.goodsList.addAll(resp.getProduct_lists());
		}
		// Assumes 10 items per page: with pageNo 3 and total_count 25, 30 < 25 is false, so
		// hasMore becomes false.
		activity.hasMore = activity.pageNo * 10 < resp.getTotal_count();
		activity.goodsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.refreshView.onRefreshComplete();
	}
}
