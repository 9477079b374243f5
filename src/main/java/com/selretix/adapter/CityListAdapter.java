/*
 * Lists cities in the platform simple_list_item_1 layout. The base adapter builds the row, and its
 * text is then replaced with the city's getName rather than the object's toString.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selretix.model.others.City;

import java.util.List;

/**
 * 城市列表
 */
public class CityListAdapter extends ArrayAdapter<City> {

	public CityListAdapter(Context context, List<City> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getName());
		return view;
	}
}
