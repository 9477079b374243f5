/*
 * Applies the ApplySubmitted success handling to the seller application screen.
 */
package com.selretix.activity.supplycenter;

class RegisterCallback extends ApplySubmitted {
	RegisterCallback(SellerApplyActivity activity) {
		super(activity);
	}
}
