/*
 * Replays a tapped history entry: entries whose category equals "store" search shops, and every
 * other category, including null, searches products.
 */
package com.selretix.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.HistorySearchVo;

/**
 * 点历史再次搜索
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	HistoryItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the list's adapter supplies HistorySearchVo items.
		HistorySearchVo item = (HistorySearchVo) parent.getItemAtPosition(position);
		if ("store".equals(item.getCategory())) {
			activity.searchStore(item.getContent());
		} else {
			activity.searchProduct(item.getContent());
		}
	}
}
