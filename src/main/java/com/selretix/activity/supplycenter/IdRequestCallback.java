/*
 * Reuses the DetailsRequestCallback coupon-received handling for ShopActivity.
 */
package com.selretix.activity.supplycenter;

class IdRequestCallback extends DetailsRequestCallback {
	IdRequestCallback(ShopActivity activity) {
		super(activity);
	}
}
