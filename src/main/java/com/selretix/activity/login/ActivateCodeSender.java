/*
 * Counts down 60 s in 1 s ticks for RegistActivateActivity's send-code button. On each tick it
 * disables the button and shows the seconds left, and at the end it re-enables the button with its
 * default label.
 */
package com.selretix.activity.login;

import android.os.CountDownTimer;

/** 60 s before the member-type code can be sent again. */
class ActivateCodeSender extends CountDownTimer {
	final RegistActivateActivity activity;

	ActivateCodeSender(RegistActivateActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setEnabled(false);
		// Integer division drops the fraction, so 59999 ms shows 59.
		activity.sendCodeButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setText("获取手机验证码");
	}
}
