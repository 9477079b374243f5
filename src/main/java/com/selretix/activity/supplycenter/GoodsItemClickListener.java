/*
 * Gives GoodsCategoryListActivity the product-detail tap handling of ProductItemClickListener.
 */
package com.selretix.activity.supplycenter;

class GoodsItemClickListener extends ProductItemClickListener {
	GoodsItemClickListener(GoodsCategoryListActivity activity) {
		super(activity);
	}
}
