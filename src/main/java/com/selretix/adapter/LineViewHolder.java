/*
 * Holds the views of one goods result row, used in single-column or two-column form, together with
 * a back-reference to its adapter.
 */
package com.selretix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.common.PriceTextView;

/**
 * 商品结果行（单列或双列）
 */
class LineViewHolder {
	final LvGoodsResultAdapter adapter;
	TextView soldView, nameView, freightView;
	ImageView image, sevenDaysView;
	PriceTextView priceView;

	LineViewHolder(LvGoodsResultAdapter adapter) {
		this.adapter = adapter;
	}
}
