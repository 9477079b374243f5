/*
 * Opens the order detail screen for a tapped search result, passing its trade id as order_id.
 */
package com.selretix.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.OrderListResp.StoreOrderList;

/**
 * 打开搜索到的订单
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final OrderSearchActivity activity;

	ItemClickListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// The instanceof check skips anything that is not an order, including null.
		if (item instanceof StoreOrderList) {
			Intent intent = new Intent(activity, OrderDetailsActivity.class);
			intent.putExtra("order_id", ((StoreOrderList) item).trade_result.trade_id);
			activity.startActivity(intent);
		}
	}
}
