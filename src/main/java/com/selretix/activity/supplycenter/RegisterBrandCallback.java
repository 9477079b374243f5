package com.selretix.activity.supplycenter;

class RegisterBrandCallback extends ApplySubmitted {
	RegisterBrandCallback(BrandHallApply activity) {
		super(activity);
	}
}
