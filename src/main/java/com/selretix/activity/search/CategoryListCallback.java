/*
 * Replaces the filter screen's categories with the fetched list and redraws the category grid.
 */
package com.selretix.activity.search;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.CategoryResp;

/**
 * 筛选用的分类列表
 */
class CategoryListCallback extends ApiCallback {
	final GlobalFilterActivity activity;

	CategoryListCallback(GlobalFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		CategoryResp resp = JsonUtils.parseObject(json, CategoryResp.class);
		// A null response or list keeps the old categories, while an empty list clears them.
		if (resp != null && resp.getCate_lists() != null) {
			activity.categories.clear();
			activity.categories.addAll(resp.getCate_lists());
			activity.categoryAdapter.notifyDataSetChanged();
		}
	}
}
