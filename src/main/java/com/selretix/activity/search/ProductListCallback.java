/*
 * Merges a product page into the global activity's list: a first load clears it, a load-more
 * appends, and hasMore is recomputed from the running size against the server total. With sortType
 * 1 the raw JSON is also cached under a key built from pageNo.
 */
package com.selretix.activity.search;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.ProductSearchResp;

/**
 * 万国馆商品页：第一页替换、后续页追加，并缓存该页
 */
class ProductListCallback extends ApiCallback {
	final GlobalActivity activity;
	final boolean isLoadMore;

	ProductListCallback(GlobalActivity activity, boolean isLoadMore) {
		this.activity = activity;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void onSuccess(String json) {
		ProductSearchResp resp = JsonUtils.parseObject(json, ProductSearchResp.class);
		if (resp == null || resp.getProduct_lists() == null) {
			return;
		}
		if (!isLoadMore) {
			activity.productList.clear();
		}
		activity.productList.addAll(resp.getProduct_lists());
		activity.productAdapter.notifyDataSetChanged();
		// E.g. 20 items held with total 45 keeps hasMore true; reaching 45 sets it false.
		activity.hasMore = activity.productList.size() < resp.getTotal_count();
		if (activity.sortType == 1) {
			AdvertCallback.cache(ApplicationMain.cachePurpose("global_product_page_" + activity.pageNo, false), json);
		}
	}

	@Override
	public void onFinish() {
		activity.scrollView.onRefreshComplete();
	}
}
