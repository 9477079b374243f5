/*
 * Applies a goods page reply to GoodsManageView. Page 1 clears first, so an empty or unreadable
 * first reply leaves the list empty; onFinish stops the pull spinner.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.ProductSearchResp;

/** One page of goods: page 1 replaces the list, later pages are appended. */
class GoodsListCallback extends ApiCallback {
	final GoodsManageView view;

	GoodsListCallback(GoodsManageView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(String json) {
		ProductSearchResp resp = JsonUtils.parseObject(json, ProductSearchResp.class);
		if (view.page == 1) {
			view.goods.clear();
		}
		if (resp != null && resp.getProduct_lists() != null) {
			view.goods.addAll(resp.getProduct_lists());
		}
		// A missing reply counts as no more pages, so GoodsRefreshListener stops asking.
		view.hasMore = resp != null && resp.isHas_next();
		view.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		view.listView.onRefreshComplete();
	}
}
