package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.ShopCategoryResp;

/**
 * The store's categories (the chosen ones stay checked); when refresh is set the goods is loaded
 * next, since its category names come from this list.
 */
class MerchantInfoCallback extends ApiCallback {
	final GoodsAddOrEditActivity activity;
	private final boolean refresh;

	MerchantInfoCallback(GoodsAddOrEditActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(String json) {
		ShopCategoryResp resp = JsonUtils.parseObject(json, ShopCategoryResp.class);
		activity.shopCategories.clear();
		if (resp != null && resp.getProduct_cate_lists() != null) {
			for (ShopCategoryResp.ShopCategory category : resp.getProduct_cate_lists()) {
				category.getProduct_cate_list().select = activity.categoryIds.contains(category.getProduct_cate_list().getId());
				activity.shopCategories.add(category);
			}
		}
		activity.categoryAdapter.notifyDataSetChanged();
		if (refresh) {
			activity.loadProductInfo(activity.productId);
		}
	}
}
