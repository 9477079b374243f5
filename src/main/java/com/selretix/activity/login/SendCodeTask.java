/*
 * Runs an empty background step so that afterwards, on the UI thread, the resend button is
 * disabled and the registration code request goes out.
 */
package com.selretix.activity.login;

import android.os.AsyncTask;

import com.selretix.net.AddressApi;

/** Sends the registration code once the screen is up. */
class SendCodeTask extends AsyncTask<Void, Void, Void> {
	final RegistWriteCodeActivity activity;

	SendCodeTask(RegistWriteCodeActivity activity, byte ignored) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Disabled before sending so the code cannot be requested again while the call is pending.
		activity.resendButton.setEnabled(false);
		AddressApi.sendCode("register", activity.phone, activity, new SendCodeCallback(activity));
	}
}
