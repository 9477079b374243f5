/*
 * Applies a product search response to the goods result activity, with isRefresh deciding whether
 * the list is replaced or extended. The request becomes the activity's search parameters only
 * after a response parses, and onFinish ends the grid's refresh spinner.
 */
package com.selretix.activity.search;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.response.ProductSearchResp;

/**
 * 商品搜索结果：刷新时替换，加载更多时追加
 */
class GoodsSearchCallback extends ApiCallback {
	final GoodsSearchResultActivity activity;
	final boolean isRefresh;
	final ProductSearchReq request;

	GoodsSearchCallback(GoodsSearchResultActivity activity, boolean isRefresh, ProductSearchReq request) {
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.request = request;
	}

	@Override
	public void onSuccess(String json) {
		ProductSearchResp resp = JsonUtils.parseObject(json, ProductSearchResp.class);
		// An unparseable response leaves the results and the parameters untouched.
		if (resp == null) {
			return;
		}
		activity.searchResult = resp;
		activity.setSearchParam(request);
		if (isRefresh) {
			activity.products.clear();
		}
		if (resp.getProduct_lists() != null) {
			activity.products.addAll(resp.getProduct_lists());
		}
		activity.resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.resultGrid.onRefreshComplete();
	}
}
