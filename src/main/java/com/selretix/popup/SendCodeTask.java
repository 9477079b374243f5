/*
 * Disables the resend button on the UI thread, sleeps 300 ms on a background thread, then starts
 * the dialog's countdown, which re-enables the button when it ends; if the sleep is interrupted,
 * the button is re-enabled at once instead.
 */
package com.selretix.popup;

import android.os.AsyncTask;

/** Disables the resend button, waits a moment, then starts NoteDialog's countdown. */
class SendCodeTask extends AsyncTask<String, Void, Boolean> {

	private final NoteDialog dialog;

	SendCodeTask(NoteDialog dialog, byte ignored) {
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		dialog.submitButton.setEnabled(false);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			Thread.sleep(300);
			return true;
		} catch (InterruptedException e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean started) {
		if (started) {
			dialog.countDown.start();
		} else {
			dialog.submitButton.setEnabled(true);
		}
	}
}
