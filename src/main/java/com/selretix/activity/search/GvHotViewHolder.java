/*
 * Holds the button of one hot-word grid cell, tied to its adapter.
 */
package com.selretix.activity.search;

import android.widget.Button;

/**
 * 热词格子
 */
class GvHotViewHolder {
	final GvHotSearchAdapter adapter;
	Button button;

	GvHotViewHolder(GvHotSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
