/*
 * Holds one brand cell's button, which starts null and must be set before it is clicked.
 */
package com.selretix.activity.search;

import android.widget.Button;

/**
 * 品牌格子
 */
class BrandViewHolder {
	final GlobalFilterActivity.BrandAdapter adapter;
	Button button;

	BrandViewHolder(GlobalFilterActivity.BrandAdapter adapter) {
		this.adapter = adapter;
	}
}
