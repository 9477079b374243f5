/*
 * Holds one category cell's button, which starts null and must be set before it is clicked.
 */
package com.selretix.activity.search;

import android.widget.Button;

/**
 * 分类格子
 */
class CategoryViewHolder {
	final GlobalFilterActivity.CategoryAdapter adapter;
	Button button;

	CategoryViewHolder(GlobalFilterActivity.CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
