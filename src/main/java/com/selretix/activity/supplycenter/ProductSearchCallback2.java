/*
 * Applies a page of global search results to GlobalFilterResultActivity. A fresh search clears
 * productList, every page is appended, loadMoreEnabled is recomputed, and onFinish ends the
 * refresh on refreshLayout.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.ProductSearchResp;

/** A page of global products: a new search replaces the list, a next page is added. */
class ProductSearchCallback2 extends ApiCallback {
	final GlobalFilterResultActivity activity;
	final boolean loadMore;

	ProductSearchCallback2(GlobalFilterResultActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onSuccess(String json) {
		ProductSearchResp resp = JSON.parseObject(json, ProductSearchResp.class);
		if (!loadMore) {
			activity.productList.clear();
		}
		if (resp.getProduct_lists() != null) {
			activity.productList.addAll(resp.getProduct_lists());
		}
		// At 10 per page, pageNo 2 with total_count 15 gives 20 < 15, which is false, so pulling
		// up loads nothing more.
		activity.loadMoreEnabled = activity.pageNo * 10 < resp.getTotal_count();
		activity.productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.refreshLayout.onRefreshComplete();
	}
}
