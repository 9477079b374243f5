package com.selretix.activity.login;

import android.os.AsyncTask;

/** The code was sent by the previous step: the resend countdown starts when the screen opens. */
class ResetCodeTask extends AsyncTask<Void, Void, Void> {
	final ForgetPwdByCodeActivity activity;

	ResetCodeTask(ForgetPwdByCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.codeSender.start();
	}
}
