/*
 * Binds ProductItemClickListener to GlobalFilterResultActivity without changing its behaviour.
 */
package com.selretix.activity.supplycenter;

class ProductItemClickListener2 extends ProductItemClickListener {
	ProductItemClickListener2(GlobalFilterResultActivity activity) {
		super(activity);
	}
}
