package com.selretix.activity.store;

/** Bank choice of DrawingUpdateActivity (the bank list screen does the picking). */
class BankPicker {
	final DrawingUpdateActivity activity;

	BankPicker(DrawingUpdateActivity activity) {
		this.activity = activity;
	}
}
