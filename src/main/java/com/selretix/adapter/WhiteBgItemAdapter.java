/*
 * Shows strings in one-line platform rows on a white background.
 */
package com.selretix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 白底文字列表
 */
public class WhiteBgItemAdapter extends ArrayAdapter<String> {

	public WhiteBgItemAdapter(Context context, List<String> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Runs on every bind, so recycled rows are whitened too.
		view.setBackgroundColor(Color.WHITE);
		return view;
	}
}
