/*
 * Fills after-sale order rows from a list of order-service wrappers. Each getView unwraps the
 * service model, writes its bill number, state, product, handling type and formatted refund into
 * the row, and loads the product logo. It also wires the row's detail button to a listener that
 * carries that model. Rows are recycled through convertView.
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
import com.selretix.vo.CustomerServiceModel;
import com.selretix.vo.response.CustomerServiceResp;

import java.util.ArrayList;

/**
 * 售后单列表行：单号、状态、商品、处理方式、退款金额；"查看详情"打开售后详情
 */
public class ServiceOrderAdapter extends BaseAdapter {
	final Context context;
	/**
	 * Kept as given, not copied; changes to the caller's list show after notifyDataSetChanged.
	 */
	private final ArrayList<CustomerServiceResp.OrderServices> orders;

	public ServiceOrderAdapter(Context context, ArrayList<CustomerServiceResp.OrderServices> orders) {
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
		// Ids are positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.service_order_item, parent, false);
		}
		CustomerServiceModel model = orders.get(position).order_service;
		((TextView) view.findViewById(R.id.service_item_no)).setText("售后单号：" + model.bill_no);
		((TextView) view.findViewById(R.id.service_item_state)).setText(model.sub_state_name);
		((TextView) view.findViewById(R.id.service_item_goods)).setText(model.product_name);
		((TextView) view.findViewById(R.id.service_item_deal)).setText(model.deal_type_name);
		((TextView) view.findViewById(R.id.service_item_price)).setText("退款：" + StringUtils.formatMoney(model.refund_price));
		ConfigManager.imageLoader.displayImage(model.product_logo_rsurl, (ImageView) view.findViewById(R.id.service_item_logo),
				ToastUtils.getDisplayOptions(R.drawable.order_list_default));
		// A fresh listener on every bind, so a recycled row opens the detail of the model it now
		// shows, not its earlier one.
		view.findViewById(R.id.service_item_detail).setOnClickListener(new CustomerServiceAdapter$DetailClickListener(this, model));
		return view;
	}
}
