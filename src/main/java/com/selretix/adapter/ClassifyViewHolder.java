/*
 * Holder with package-visible view fields for one GoodsClassifyAdapter category cell. Only its
 * adapter reference is set at construction.
 */
package com.selretix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.common.MyTextView;

/** Views of one category cell (GoodsClassifyAdapter). */
class ClassifyViewHolder {
	final GoodsClassifyAdapter adapter;
	TextView nameView, countView;
	MyTextView editView, deleteView, extraView;
	LinearLayout rowView, operationsLayout;

	ClassifyViewHolder(GoodsClassifyAdapter adapter) {
		this.adapter = adapter;
	}
}
