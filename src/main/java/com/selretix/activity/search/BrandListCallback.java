/*
 * Replaces the filter screen's brand list with the fetched one and redraws the brand grid.
 */
package com.selretix.activity.search;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.BrandListResp;

/**
 * 品牌列表
 */
class BrandListCallback extends ApiCallback {
	final GlobalFilterActivity activity;

	BrandListCallback(GlobalFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		BrandListResp resp = JsonUtils.parseObject(json, BrandListResp.class);
		// A null response or list keeps the current brands, while an empty list clears them.
		if (resp != null && resp.getBrand_lists() != null) {
			activity.brands.clear();
			activity.brands.addAll(resp.getBrand_lists());
			activity.brandAdapter.notifyDataSetChanged();
		}
	}
}
