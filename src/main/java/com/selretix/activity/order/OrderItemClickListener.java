/*
 * Opens the detail screen for a tapped order, passing the trade id as order_id.
 */
package com.selretix.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.OrderListResp.StoreOrderList;

/**
 * 打开订单详情（请求码 20，详情返回 21/27 时列表刷新）
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListView view;

	OrderItemClickListener(OrderListView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Items that are not orders, including null, are ignored.
		if (item instanceof StoreOrderList) {
			Intent intent = new Intent(view.context, OrderDetailsActivity.class);
			intent.putExtra("order_id", ((StoreOrderList) item).trade_result.trade_id);
			((Activity) view.context).startActivityForResult(intent, 20);
		}
	}
}
