package com.selretix.activity.supplycenter;

class ApplySubmitCallback extends ApplySubmitted {
	ApplySubmitCallback(SellerApply activity) {
		super(activity);
	}
}
