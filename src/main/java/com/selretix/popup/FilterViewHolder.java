/*
 * Holder of GoodsFilterPW's content views with a fixed reference to the popup; every view field
 * stays null until assigned.
 */
package com.selretix.popup;

import android.widget.Button;
import android.widget.TextView;

/** Views of GoodsFilterPW's content. */
class FilterViewHolder {

	final GoodsFilterPW popup;
	Button confirmButton;
	TextView regionView;
	TextView minPriceView;
	TextView maxPriceView;
	TextView freightView;
	TextView comeTakeView;
	TextView sevenDaysView;
	TextView globalPurchaseView;
	TextView storeTypeView;

	FilterViewHolder(GoodsFilterPW popup) {
		this.popup = popup;
	}
}
