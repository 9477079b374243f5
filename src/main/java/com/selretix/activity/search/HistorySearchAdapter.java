/*
 * Renders search history rows in the platform's single-line text layout.
 */
package com.selretix.activity.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selretix.vo.HistorySearchVo;

import java.util.List;

/**
 * 搜索历史：关键字，店铺搜索加“店铺”标记
 */
class HistorySearchAdapter extends ArrayAdapter<HistorySearchVo> {

	HistorySearchAdapter(SearchActivity activity, List<HistorySearchVo> items) {
		super(activity, android.R.layout.simple_list_item_1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses the row and fills it with the item's toString text,
		// which setText then replaces.
		TextView view = (TextView) super.getView(position, convertView, parent);
		HistorySearchVo item = getItem(position);
		view.setText("store".equals(item.getCategory()) ? item.getContent() + "（店铺）" : item.getContent());
		return view;
	}
}
