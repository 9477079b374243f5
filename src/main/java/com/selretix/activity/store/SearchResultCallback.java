/*
 * Applies one page of search results to GoodsSearchActivity. Page 1 replaces the goods, later
 * pages append, and hasMore takes the response's has_next for the next pull-up.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.ProductSearchResp;

/** One page of found goods: page 1 replaces the list. */
class SearchResultCallback extends ApiCallback {
	final GoodsSearchActivity activity;

	SearchResultCallback(GoodsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ProductSearchResp resp = JsonUtils.parseObject(json, ProductSearchResp.class);
		if (activity.page == 1) {
			activity.goods.clear();
		}
		if (resp != null && resp.getProduct_lists() != null) {
			activity.goods.addAll(resp.getProduct_lists());
		}
		// A null parse result counts as having no further page.
		activity.hasMore = resp != null && resp.isHas_next();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.listView.onRefreshComplete();
	}
}
