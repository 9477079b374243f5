/*
 * Binds ProductItemClickListener to SellerMarketFilterResultActivity with unchanged behaviour.
 */
package com.selretix.activity.supplycenter;

class SellerItemClickListener extends ProductItemClickListener {
	SellerItemClickListener(SellerMarketFilterResultActivity activity) {
		super(activity);
	}
}
