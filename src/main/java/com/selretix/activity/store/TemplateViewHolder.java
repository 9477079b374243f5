/*
 * Holds the views of one template grid cell, found once by TemplateGridAdapter and reused through
 * the view's tag.
 */
package com.selretix.activity.store;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.common.MyTextView;

/** Views of one template cell. */
class TemplateViewHolder {
	final Object adapter;
	TextView nameView;
	ImageView iconView;
	LinearLayout clickLayout;
	MyTextView stateView;

	TemplateViewHolder(Object adapter) {
		this.adapter = adapter;
	}
}
