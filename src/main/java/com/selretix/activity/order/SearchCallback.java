/*
 * Applies one page of order search results. A refresh clears the list first, then the page is
 * appended and the adapter notified. hasMore and pageNo decide whether a next page loads and which
 * one, and onFinish stops the spinner.
 */
package com.selretix.activity.order;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.OrderListResp;

/**
 * 一页搜索结果；满一页（10 条）时下一页可加载
 */
class SearchCallback extends ApiCallback {
	final OrderSearchActivity activity;
	final boolean isRefresh;

	SearchCallback(OrderSearchActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(String json) {
		OrderListResp resp = JsonUtils.parseObject(json, OrderListResp.class);
		if (isRefresh) {
			activity.orders.clear();
		}
		// A null response or null list counts as an empty page, so the list still redraws and
		// hasMore becomes false.
		int n = resp == null || resp.getStoreOrderList() == null ? 0 : resp.getStoreOrderList().size();
		if (n > 0) {
			activity.orders.addAll(resp.getStoreOrderList());
		}
		activity.adapter.notifyDataSetChanged();
		// Exactly 10 rows counts as full and moves pageNo from 1 to 2. Seven rows leave pageNo as
		// it is and set hasMore to false.
		activity.hasMore = n >= 10;
		if (activity.hasMore) {
			activity.pageNo++;
		}
	}

	@Override
	public void onFinish() {
		activity.listView.onRefreshComplete();
	}
}
