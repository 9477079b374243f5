/*
 * Updates the counter after every edit from the full current length, so pasting or deleting a
 * block counts the same as typing; e.g. 12 characters read 12/500.
 */
package com.selretix.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows how many of the 500 characters the feedback uses. */
class FeedbackTextWatcher implements TextWatcher {
	final FeekbackActivity activity;

	FeedbackTextWatcher(FeekbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.countText.setText(s.length() + "/500");
	}
}
