/*
 * Applies the ApplySubmitted success handling to the brand hall application screen.
 */
package com.selretix.activity.supplycenter;

class ApplyCallback extends ApplySubmitted {
	ApplyCallback(BrandHallApplyActivity activity) {
		super(activity);
	}
}
