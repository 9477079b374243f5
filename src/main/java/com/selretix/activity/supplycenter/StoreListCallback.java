/*
 * Applies one brand hall store page to shopList, which may hold rows taken from the cache. It then
 * recomputes hasMore and saves the JSON under a key for each page. onFinish posts
 * StoreListPostRunnable to the list view.
 */
package com.selretix.activity.supplycenter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.StoreListResp;

/** One page of brand stores: replaces what the cache showed for that page. */
class StoreListCallback extends ApiCallback {
	final BrandHallActivity activity;
	final int page;

	StoreListCallback(BrandHallActivity activity) {
		this.activity = activity;
		// The page is captured now, so a late reply still replaces its own slot.
		this.page = activity.pageNo;
	}

	@Override
	public void onSuccess(String json) {
		StoreListResp resp = JsonUtils.fromJson(json, new StoreListTypeToken(activity).getType());
		if (resp == null || resp.getStore_lists() == null) {
			return;
		}
		// For page 2, the rows from index 10 on are replaced; with only 4 rows present, min gives
		// start 4 and the page is simply appended.
		int start = Math.min(activity.shopList.size(), (page - 1) * 10);
		activity.shopList.subList(start, activity.shopList.size()).clear();
		activity.shopList.addAll(resp.getStore_lists());
		activity.hasMore = page * 10 < resp.getTotal_count();
		activity.shopAdapter.notifyDataSetChanged();
		SupplyCache.save("brandhall_store_page_" + page, json);
	}

	@Override
	public void onFinish() {
		activity.refreshList.post(new StoreListPostRunnable(activity));
	}
}
