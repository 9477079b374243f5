package com.selretix.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The login button is enabled only while both the phone and the password are filled in.
 */
class PhoneTextWatcher implements TextWatcher {
	final LoginActivity activity;

	PhoneTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	static void updateButton(LoginActivity activity) {
		activity.loginButton.setEnabled(activity.phoneInput.length() > 0 && activity.passwordInput.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateButton(activity);
	}
}
