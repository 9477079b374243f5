/*
 * Fills DistributionListActivity's product list from the proxy_product_lists array. onFinish
 * clears loading and stops the pull-to-refresh animation.
 */
package com.selretix.activity.storyservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selretix.net.ApiCallback;
import com.selretix.vo.ProxyProductList;

/** A page of distributed products: page 1 replaces the list, later pages append. */
class ProxyListCallback extends ApiCallback {
	final DistributionListActivity activity;

	ProxyListCallback(DistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		if (activity.pageNo == 1) {
			activity.productList.clear();
			// Selections are cleared with the rows, so selectedProducts never holds a row that is
			// no longer shown.
			activity.selectedProducts.clear();
		}
		JSONArray rows = JSON.parseObject(json).getJSONArray("proxy_product_lists");
		if (rows != null && !rows.isEmpty()) {
			activity.productList.addAll(rows.toJavaList(ProxyProductList.class));
			// Advanced only on a non-empty page, so an empty last page is requested again on the
			// next pull up.
			activity.pageNo++;
		}
		// In select mode countText shows the selection count set by MessageHandler, so the total
		// is not written over it.
		if (!activity.productAdapter.selectMode) {
			activity.countText.setText("共" + activity.productList.size() + "条数据");
		}
		activity.productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.loading = false;
		activity.pullListView.onRefreshComplete();
	}
}
