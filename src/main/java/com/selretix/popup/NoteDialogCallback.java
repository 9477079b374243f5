package com.selretix.popup;

/** The buttons of NoteDialog. */
public interface NoteDialogCallback {

	void onCancel();

	void onConfirm(String code);

	/** Send (or resend) the SMS code; on success call NoteDialog.requestCode() to start the countdown. */
	void onSendCode();
}
