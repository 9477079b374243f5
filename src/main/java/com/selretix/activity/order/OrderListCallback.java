/*
 * Applies one page of orders to the list view, decides whether more pages may load, and stores the
 * raw reply in the local database as the cache for that page, order type and status. onFinish ends
 * the pull-to-refresh.
 */
package com.selretix.activity.order;

import com.selretix.ApplicationMain;
import com.selretix.net.ApiCallback;
import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.response.OrderListResp;

import java.util.Date;

/**
 * 一页订单：第一页替换列表，其余追加；满一页（10 条）才允许继续加载；每页答复存入本会员的缓存
 */
class OrderListCallback extends ApiCallback {
	final OrderListView view;
	final String statusCode;

	OrderListCallback(OrderListView view, String statusCode) {
		this.view = view;
		this.statusCode = statusCode;
	}

	@Override
	public void onSuccess(String json) {
		// 已切换到别的状态时丢弃旧答复
		if (!String.valueOf(statusCode).equals(String.valueOf(view.statusCode))) {
			return;
		}
		// A reply that parses to null is dropped, with no list change and no caching.
		OrderListResp resp = JsonUtils.parseObject(json, OrderListResp.class);
		if (resp == null) {
			return;
		}
		// pageNo is read from the view when the reply arrives: page 1 replaces the list, and later
		// pages such as page 3 append to it.
		if (view.pageNo == 1) {
			view.orders.clear();
		}
		if (resp.getStoreOrderList() != null) {
			view.orders.addAll(resp.getStoreOrderList());
		}
		view.adapter.notifyDataSetChanged();
		// Example: 10 rows allow another load, while 7 rows or none stop paging.
		view.loadEnabled = resp.getStoreOrderList() != null && resp.getStoreOrderList().size() >= 10;
		view.cacheLoaded = true;

		CommonVo vo = new CommonVo();
		// The purpose key combines page, order type and status, so each page of each list is
		// cached separately.
		vo.setPurpose(ApplicationMain.cachePurpose("order_page_" + view.pageNo + "_" + view.orderTypeParam + "_" + statusCode, true));
		vo.setContent(json);
		vo.setCreate_date(new Date());
		// Deleting by purpose first makes a new reply replace the old row instead of adding a
		// second one.
		ApplicationMain.getDbHelper().deleteByColumn("purpose", vo.getPurpose());
		ApplicationMain.getDbHelper().save(vo);
	}

	@Override
	public void onFinish() {
		view.listView.onRefreshComplete();
	}
}
