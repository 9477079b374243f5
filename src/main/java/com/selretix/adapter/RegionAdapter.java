/*
 * Shows regions as one-line text rows labelled with each region's name.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selretix.vo.response.Region;

import java.util.List;

/**
 * 地区名称列表
 */
public class RegionAdapter extends ArrayAdapter<Region> {

	public RegionAdapter(Context context, List<Region> regions) {
		super(context, android.R.layout.simple_list_item_1, regions);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of simple_list_item_1 is a TextView; super binds toString(), which is then
		// replaced by getName().
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getName());
		return view;
	}
}
