package com.selretix.activity.login;

import android.os.CountDownTimer;

/** 60 s before the code can be sent again; the resend button counts down meanwhile. */
class SendCodeTimer extends CountDownTimer {
	final RegistWriteCodeActivity activity;

	SendCodeTimer(RegistWriteCodeActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.resendButton.setEnabled(false);
		activity.resendButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
	}

	@Override
	public void onFinish() {
		activity.resendButton.setEnabled(true);
		activity.resendButton.setText("重新发送");
	}
}
