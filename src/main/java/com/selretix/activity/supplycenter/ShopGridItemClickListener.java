/*
 * Binds ProductItemClickListener to ShopActivity with unchanged behaviour.
 */
package com.selretix.activity.supplycenter;

class ShopGridItemClickListener extends ProductItemClickListener {
	ShopGridItemClickListener(ShopActivity activity) {
		super(activity);
	}
}
