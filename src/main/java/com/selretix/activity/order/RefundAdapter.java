/*
 * Adapter for the refund screen's selection dialogs. It shows one string per row with the
 * platform's single-text row layout.
 */
package com.selretix.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 选择对话框（处理方式、退款原因）的文字列表
 */
class RefundAdapter extends BaseAdapter {
	final OrderRefundActivity activity;
	private final Context context;
	private final List<String> items;

	RefundAdapter(OrderRefundActivity activity, Context context, List<String> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so an id follows its row's place in the list and not the
		// string.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it is. The root of simple_list_item_1 is a TextView, which
		// is why the cast below holds.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) view).setText(items.get(position));
		return view;
	}
}
