/*
 * Parses the product detail response, keeps it in activity.detail and has
 * DistributionDetailActivity.showDetail fill the screen from it.
 */
package com.selretix.activity.storyservice;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.DistributionDetail;

class ProductDetailCallback extends ApiCallback {
	final DistributionDetailActivity activity;

	ProductDetailCallback(DistributionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.detail = JSON.parseObject(json, DistributionDetail.class);
		DistributionDetailActivity.showDetail(activity, activity.detail);
	}
}
