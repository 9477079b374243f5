/*
 * Lists provinces by name in a built-in one-line text row. The base ArrayAdapter inflates and
 * recycles the rows.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selretix.model.others.Province;

import java.util.List;

/**
 * 省份列表
 */
public class ProvinceListAdapter extends ArrayAdapter<Province> {

	public ProvinceListAdapter(Context context, List<Province> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class reuses or inflates the TextView row and fills it with toString(), which
		// is then replaced by the province name.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getName());
		return view;
	}
}
