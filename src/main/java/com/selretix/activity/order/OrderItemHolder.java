/*
 * Holds one goods row's widgets, filled in by the adapter; it carries no order data of its own.
 */
package com.selretix.activity.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 订单商品行的控件
 */
class OrderItemHolder {
	/**
	 * Reference back to the adapter that owns this row.
	 */
	final OrderDetailsActivity$OrderItemAdapter adapter;
	ImageView logoImage;
	TextView goodsNameText;
	TextView priceText;
	TextView countText;
	TextView propertyText;
	Button serviceButton;
	Button evaluateButton;
	LinearLayout finishLayout;
	Button expressServiceButton;

	OrderItemHolder(OrderDetailsActivity$OrderItemAdapter adapter) {
		this.adapter = adapter;
	}
}
