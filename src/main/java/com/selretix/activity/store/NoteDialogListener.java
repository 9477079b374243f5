package com.selretix.activity.store;

import com.selretix.popup.NoteDialogCallback;

/** The SMS check before a bank card change: send, check, or leave the page. */
class NoteDialogListener implements NoteDialogCallback {
	final DrawingUpdateActivity activity;

	NoteDialogListener(DrawingUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.noteDialog.dismiss();
		activity.finish();
	}

	@Override
	public void onConfirm(String code) {
		activity.verifyCode(code);
	}

	@Override
	public void onSendCode() {
		activity.sendCode();
	}
}
