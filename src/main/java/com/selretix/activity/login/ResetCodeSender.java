package com.selretix.activity.login;

import android.os.CountDownTimer;

/** 60 s before the reset code can be sent again; the resend button counts down. */
class ResetCodeSender extends CountDownTimer {
	final ForgetPwdByCodeActivity activity;

	ResetCodeSender(ForgetPwdByCodeActivity activity) {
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
