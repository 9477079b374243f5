/*
 * Opens CustomerDetailActivity for a tapped after-sales order, passing its order_service_id.
 * Anything else at the position, including null, fails the instanceof check and is ignored.
 */
package com.selretix.activity.customerservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.CustomerServiceResp;

/**
 * 打开售后单详情
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final CustomerServiceView view;

	OrderItemClickListener(CustomerServiceView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof CustomerServiceResp.OrderServices) {
			Intent intent = new Intent(view.context, CustomerDetailActivity.class);
			intent.putExtra("order_service_id", ((CustomerServiceResp.OrderServices) item).order_service.order_service_id);
			view.context.startActivity(intent);
		}
	}
}
