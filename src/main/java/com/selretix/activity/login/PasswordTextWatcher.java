/*
 * Keeps the login button's enabled state in step with the password field as the user types.
 */
package com.selretix.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
	final LoginActivity activity;

	PasswordTextWatcher(LoginActivity activity) {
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
		// Uses the same rule as the phone field, which needs both fields non-empty, so the two
		// watchers never disagree.
		PhoneTextWatcher.updateButton(activity);
	}
}
