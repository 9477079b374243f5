/*
 * Parses the store's category response into ShopCategoryResp, replaces the detail activity's
 * categories with its list and redraws the category adapter; onFinish clears the activity's
 * loading flag.
 */
package com.selretix.activity.storyservice;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.ShopCategoryResp;

/** The store's categories for the product's category dialog. */
class CategoryListCallback extends ApiCallback {
	final DistributionDetailActivity activity;

	CategoryListCallback(DistributionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ShopCategoryResp resp = JSON.parseObject(json, ShopCategoryResp.class);
		// Cleared first, so a response with no list leaves the dialog empty rather than showing
		// the previous categories.
		activity.categories.clear();
		if (resp.getProduct_cate_lists() != null) {
			activity.categories.addAll(resp.getProduct_cate_lists());
		}
		activity.categoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.loading = false;
	}
}
