/*
 * Takes the order object from the response, stores it on the activity, binds it to the views and
 * makes the content visible.
 */
package com.selretix.activity.order;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.response.OrderResult;

/**
 * 订单详情加载完成：先保存订单再绑定（bindOrder 读取 orderResult），然后显示内容
 */
class LoadCallback extends ApiCallback {
	final OrderDetailsActivity activity;

	LoadCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		OrderResult order = JSON.parseObject(json).getObject("order", OrderResult.class);
		// A response without an order changes nothing on screen and keeps the previous order.
		if (order == null) {
			return;
		}
		activity.orderResult = order;
		activity.bindOrder(order);
		activity.contentScroll.setVisibility(View.VISIBLE);
	}
}
