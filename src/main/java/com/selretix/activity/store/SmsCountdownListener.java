/*
 * A 60-second timer ticking each second that locks the confirm button of the withdrawal SMS dialog
 * and shows the remaining seconds on it. Use begin rather than start, so the button is disabled
 * and the hint set first.
 */
package com.selretix.activity.store;

import android.os.CountDownTimer;

/** Resend countdown of the withdrawal's SMS dialog. */
class SmsCountdownListener extends CountDownTimer {
	final DrawingMoneyActivity activity;

	SmsCountdownListener(DrawingMoneyActivity activity) {
		super(60 * 1000, 1000);
		this.activity = activity;
	}

	void begin() {
		activity.confirmButton.setEnabled(false);
		activity.codeHint.setText("验证码已发送，请查收短信");
		start();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// With 59,400 ms left this shows 59, since integer division drops the remainder.
		activity.confirmButton.setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		activity.confirmButton.setText("重新发送");
		activity.confirmButton.setEnabled(true);
	}
}
