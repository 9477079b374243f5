/*
 * Replaces the category list held by GoodsCategory with the parsed reply and refreshes its
 * adapter.
 */
package com.selretix.activity.supplycenter;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.ShopCategoryResp;

/** The shop's goods categories. */
class CategoryCallback extends ApiCallback {
	final GoodsCategory activity;

	CategoryCallback(GoodsCategory activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ShopCategoryResp resp = JSON.parseObject(json, ShopCategoryResp.class);
		// Clearing comes first, so a reply without categories leaves an empty list instead of
		// stale entries.
		activity.categories.clear();
		if (resp.getProduct_cate_lists() != null) {
			activity.categories.addAll(resp.getProduct_cate_lists());
		}
		activity.categoryAdapter.notifyDataSetChanged();
	}
}
