/*
 * Caches the views of one goods row so that binding does not have to repeat the findViewById
 * lookups.
 */
package com.selretix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of one goods row (GoodsManageListingAdapter). */
class ListingViewHolder {
	ImageView logoView;
	TextView nameView, priceView, soldView, stockView, dateView, favoriteView;
	LinearLayout detailLayout, copyLayout, qrLayout, moreLayout;
}
