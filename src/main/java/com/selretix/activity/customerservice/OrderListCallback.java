/*
 * Merges one page of after-sales orders into CustomerServiceView. Page 1 clears the list first and
 * later pages append. The header layout shows only when the list ends up empty.
 */
package com.selretix.activity.customerservice;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.CustomerServiceResp;

/**
 * 一页售后单：第一页替换列表，其余追加；没有售后单时显示提示
 */
class OrderListCallback extends ApiCallback {
	final CustomerServiceView view;

	OrderListCallback(CustomerServiceView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(String json) {
		CustomerServiceResp resp = JSON.parseObject(json, CustomerServiceResp.class);
		if (view.pageNo == 1) {
			view.orders.clear();
		}
		// A response without order_services adds nothing. On page 1 the list is already cleared at
		// that point, so the header appears.
		if (resp.order_services != null) {
			view.orders.addAll(resp.order_services);
		}
		view.listAdapter.notifyDataSetChanged();
		view.headerLayout.setVisibility(view.orders.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Resetting loading here lets LastItemListener and RefreshListener start the next load.
	 */
	@Override
	public void onFinish() {
		view.loading = false;
		view.listView.onRefreshComplete();
	}
}
