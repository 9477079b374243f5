/*
 * Replaces GoodsManageClassifyView's categories with the store's list and notifies the grid
 * adapter. A failed parse or a missing list leaves the grid empty rather than stale.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.ShopCategoryResp;

/** The store's categories fill the grid. */
class CategoryListCallback extends ApiCallback {
	final GoodsManageClassifyView view;

	CategoryListCallback(GoodsManageClassifyView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(String json) {
		ShopCategoryResp resp = JsonUtils.parseObject(json, ShopCategoryResp.class);
		view.categories.clear();
		if (resp != null && resp.getProduct_cate_lists() != null) {
			view.categories.addAll(resp.getProduct_cate_lists());
		}
		view.adapter.notifyDataSetChanged();
	}
}
