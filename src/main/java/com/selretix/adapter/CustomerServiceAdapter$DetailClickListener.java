/*
 * Click listener bound to one customer service record when it is created. It starts
 * CustomerDetailActivity from the context field of the ServiceOrderAdapter it holds, so that
 * context must be able to start activities.
 */
package com.selretix.adapter;

import android.content.Intent;
import android.view.View;

import com.selretix.activity.customerservice.CustomerDetailActivity;
import com.selretix.vo.CustomerServiceModel;

class CustomerServiceAdapter$DetailClickListener implements View.OnClickListener {
	final ServiceOrderAdapter holder;
	
	final CustomerServiceModel model;
	
	CustomerServiceAdapter$DetailClickListener(ServiceOrderAdapter adapter, CustomerServiceModel model) {
		this.holder = adapter;
		this.model = model;
	}
	@Override
	public void onClick(View v) {
		// Opens the service detail for this row, keyed by order_service_id.
		Intent intent = new Intent(holder.context, CustomerDetailActivity.class);
		intent.putExtra("order_service_id", model.order_service_id);
		holder.context.startActivity(intent);
	}

}
