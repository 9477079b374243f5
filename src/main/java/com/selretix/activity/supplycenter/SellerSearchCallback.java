/*
 * Applies a page of filtered products to SellerMarketFilterResultActivity. A fresh search clears
 * products, every page is appended, hasMore is recomputed, and onFinish ends the refresh on
 * refreshLayout.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.ProductSearchResp;

/** A page of filtered products: a new search replaces the list, a next page is added. */
class SellerSearchCallback extends ApiCallback {
	final SellerMarketFilterResultActivity activity;
	final boolean loadMore;

	SellerSearchCallback(SellerMarketFilterResultActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onSuccess(String json) {
		ProductSearchResp resp = JSON.parseObject(json, ProductSearchResp.class);
		if (!loadMore) {
			activity.products.clear();
		}
		if (resp.getProduct_lists() != null) {
			activity.products.addAll(resp.getProduct_lists());
		}
		// At 10 per page, pageNo 1 with total_count 12 gives 10 < 12, so hasMore stays true for a
		// second page.
		activity.hasMore = activity.pageNo * 10 < resp.getTotal_count();
		activity.goodsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.refreshLayout.onRefreshComplete();
	}
}
