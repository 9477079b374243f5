/*
 * Reads the cate_lists array of the response as CategoryOfStoreResp.CategoryList rows, replaces
 * the list activity's categoryList with them and redraws its category adapter.
 */
package com.selretix.activity.storyservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.CategoryOfStoreResp;

/** The store's categories offered in the mark / share dialog. */
class CategoryListCallback2 extends ApiCallback {
	final DistributionListActivity activity;

	CategoryListCallback2(DistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		// fastjson's getJSONArray gives null for a missing key; the check below turns that into an
		// empty list.
		JSONArray rows = JSON.parseObject(json).getJSONArray("cate_lists");
		activity.categoryList.clear();
		if (rows != null) {
			activity.categoryList.addAll(rows.toJavaList(CategoryOfStoreResp.CategoryList.class));
		}
		activity.categoryAdapter.notifyDataSetChanged();
	}
}
