/*
 * Lists the view's items in the platform's one-line layout with a fixed label before each string;
 * the adapter is backed by the view's items list.
 */
package com.selretix.activity.seckill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * 本场秒杀的商品行
 */
class SeckillAdapter extends ArrayAdapter<String> {

	SeckillAdapter(ThisSeckillView view) {
		super(view.context, android.R.layout.simple_list_item_1, view.items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText("秒杀商品 " + getItem(position));
		return view;
	}
}
