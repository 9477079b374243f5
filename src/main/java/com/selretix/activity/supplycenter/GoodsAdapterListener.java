/*
 * Gives GoodsCategoryListActivity the store and product tap handling of ShopItemClickListener.
 */
package com.selretix.activity.supplycenter;

class GoodsAdapterListener extends ShopItemClickListener {
	GoodsAdapterListener(GoodsCategoryListActivity activity) {
		super(activity);
	}
}
