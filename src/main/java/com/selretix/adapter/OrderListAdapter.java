/*
 * Builds order rows showing the order number, state, a summary of the first product, the total
 * item count and the paid amount. When an order has products, the first product supplies the name
 * and logo. Without products, the order's own logo is used, the name is blank and the count is 0.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.OrderListResp;
import com.selretix.vo.response.OrderListResp.StoreOrderList;

import java.util.List;

/**
 * 订单列表行：单号、状态、首件商品、件数、实付金额
 */
public class OrderListAdapter extends BaseAdapter {
	private final Context context;
	private final List<StoreOrderList> orders;

	public OrderListAdapter(Context context, List<StoreOrderList> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
		}
		// Each list element wraps the order in trade_result, and that inner object is what gets
		// displayed.
		OrderListResp.StoreOrder order = orders.get(position).trade_result;
		((TextView) view.findViewById(R.id.order_item_no)).setText("订单号：" + order.trade_no);
		((TextView) view.findViewById(R.id.order_item_state)).setText(order.state_name);
		// These are the defaults for an order with a null or empty product list: no name, and the
		// order-level logo.
		String name = "", logo = order.trade_logo_rsurl;
		int count = 0;
		if (order.products != null && !order.products.isEmpty()) {
			// With 3 products whose first one is "A", the text is "A 等3种商品". A single product
			// shows only its name.
			name = order.products.get(0).product_name + (order.products.size() > 1 ? " 等" + order.products.size() + "种商品" : "");
			logo = order.products.get(0).product_logo_rsurl;
			// The count adds up buy_count over all products. For example, counts of 2, 1 and 3
			// show as "共6件".
			for (OrderListResp.OrderGoods g : order.products) {
				count += g.buy_count;
			}
		}
		((TextView) view.findViewById(R.id.order_item_goods)).setText(name);
		((TextView) view.findViewById(R.id.order_item_count)).setText("共" + count + "件");
		((TextView) view.findViewById(R.id.order_item_amount)).setText(order.payment_price == null ? ""
				: "实付：" + StringUtils.formatMoney(order.payment_price));
		// The order-list placeholder image is shown while the logo loads, or in place of it if the
		// URL is missing or fails to load.
		ConfigManager.imageLoader.displayImage(logo, (ImageView) view.findViewById(R.id.order_item_logo),
				ToastUtils.getDisplayOptions(R.drawable.order_list_default));
		return view;
	}
}
