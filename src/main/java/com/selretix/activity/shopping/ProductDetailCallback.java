/*
 * Applies a product-detail response to CommodtyDetailActivity. Views are reset before the new
 * product is stored and bound, and the raw json is cached only after binding succeeds.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.SupplierProductDetailResp;

/**
 * 商品详情：绑定界面并缓存
 */
class ProductDetailCallback extends ApiCallback {
	final CommodtyDetailActivity activity;

	ProductDetailCallback(CommodtyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		SupplierProductDetailResp product = JsonUtils.parseObject(json, SupplierProductDetailResp.class);
		// A null parse returns before resetViews, so the screen keeps the old product.
		if (product == null) {
			return;
		}
		activity.resetViews();
		activity.product = product;
		activity.bindProduct();
		CommodtyDetailActivity.cacheProductDetail(activity, json);
	}
}
