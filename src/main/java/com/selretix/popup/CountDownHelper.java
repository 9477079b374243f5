package com.selretix.popup;

import android.os.CountDownTimer;

/** Resend countdown of NoteDialog: the resend button shows the seconds left, then is usable again. */
class CountDownHelper extends CountDownTimer {

	private final NoteDialog dialog;

	CountDownHelper(NoteDialog dialog) {
		super(60 * 1000, 1000);
		this.dialog = dialog;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		dialog.submitButton.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		dialog.submitButton.setText("重新发送");
		dialog.submitButton.setEnabled(true);
	}
}
