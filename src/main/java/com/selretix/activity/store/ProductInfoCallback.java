/*
 * Fills GoodsAddOrEditActivity's form from a product_info reply; a missing reply or missing
 * product_info leaves the form as it is. MerchantInfoCallback starts this load after the
 * categories arrive.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.ProductInfoResp;

/** The goods being edited fills the form. */
class ProductInfoCallback extends ApiCallback {
	final GoodsAddOrEditActivity activity;

	ProductInfoCallback(GoodsAddOrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ProductInfoResp resp = JsonUtils.parseObject(json, ProductInfoResp.class);
		if (resp != null && resp.getProduct_info() != null) {
			activity.showProductInfo(resp.getProduct_info());
		}
	}
}
