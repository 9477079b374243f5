package com.selretix.activity;

import android.widget.Button;

/** A category tag of the special-sale grid. */
class CategoryViewHolder {
	final SpecialSellingActivity.GvCategoryAdapter adapter;
	Button button;

	CategoryViewHolder(SpecialSellingActivity.GvCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
