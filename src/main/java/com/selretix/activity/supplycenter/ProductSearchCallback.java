/*
 * Applies one seller market page to productItems, which may already hold rows taken from the
 * cache. The page number is captured at construction, so a reply lands in its own slot even if
 * pageNo has moved on. Pages are cached only under sortType 1, and then only when saveCache is set
 * or the page is page 1.
 */
package com.selretix.activity.supplycenter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.ProductSearchResp;

/** One page of the seller market: replaces what the cache showed for that page. */
class ProductSearchCallback extends ApiCallback {
	final SellerMarketActivity activity;
	final boolean saveCache;
	final boolean loadMore;
	final int page;

	ProductSearchCallback(SellerMarketActivity activity, boolean saveCache, boolean loadMore) {
		this.activity = activity;
		this.saveCache = saveCache;
		this.loadMore = loadMore;
		this.page = activity.pageNo;
	}

	@Override
	public void onSuccess(String json) {
		ProductSearchResp resp = JsonUtils.fromJson(json, new ProductSearchRespType(activity).getType());
		if (resp == null || resp.getProduct_lists() == null) {
			return;
		}
		// A load-more reply for page 3 drops the rows from index 20 on before appending, and a
		// fresh load drops all rows; min keeps the start inside a shorter list.
		int start = loadMore ? Math.min(activity.productItems.size(), (page - 1) * 10) : 0;
		activity.productItems.subList(start, activity.productItems.size()).clear();
		activity.productItems.addAll(resp.getProduct_lists());
		activity.hasMore = page * 10 < resp.getTotal_count();
		activity.productAdapter.notifyDataSetChanged();
		if ((saveCache || page == 1) && activity.sortType == 1) {
			SupplyCache.save("seller_market_product_page_" + page, json);
		}
	}

	@Override
	public void onFinish() {
		activity.productGrid.onRefreshComplete();
	}
}
