/*
 * Replaces the category screen's list with the fetched categories and redraws it. It also caches
 * the raw JSON under the category purpose through AdvertCallback.cache.
 */
package com.selretix.activity.search;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.CategoryResp;

/**
 * 分类列表：替换并缓存
 */
class CategoryCallback extends ApiCallback {
	final CategoryActivity activity;

	CategoryCallback(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		CategoryResp resp = JsonUtils.parseObject(json, CategoryResp.class);
		// A bad response leaves both the list and the cache as they were.
		if (resp == null || resp.getCate_lists() == null) {
			return;
		}
		activity.categoryLists.clear();
		activity.categoryLists.addAll(resp.getCate_lists());
		activity.categoryAdapter.notifyDataSetChanged();
		AdvertCallback.cache(ApplicationMain.cachePurpose("category", false), json);
	}
}
