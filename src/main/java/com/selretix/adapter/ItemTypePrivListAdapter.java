/*
 * Lists order actions, where each item is a map whose first entry gives the label and an
 * availability flag. Rows are built on the stock one-line layout, with black text for available
 * actions and gray text otherwise.
 */
package com.selretix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单操作列表：每项一个“名称 → 是否可用”，不可用的置灰
 */
public class ItemTypePrivListAdapter extends ArrayAdapter<HashMap<String, Boolean>> {

	public ItemTypePrivListAdapter(Context context, List<HashMap<String, Boolean>> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		// Only the first entry is read, so each map should hold exactly one entry. An empty map
		// makes next() throw NoSuchElementException, and with several entries the HashMap order
		// decides which one is shown.
		Map.Entry<String, Boolean> entry = getItem(position).entrySet().iterator().next();
		view.setText(entry.getKey());
		// Boolean.TRUE.equals treats a null value as false, so a missing flag grays the row
		// instead of throwing.
		view.setTextColor(Boolean.TRUE.equals(entry.getValue()) ? Color.BLACK : Color.GRAY);
		return view;
	}
}
