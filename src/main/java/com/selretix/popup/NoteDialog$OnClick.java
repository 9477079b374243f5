/*
 * Dispatches the verification dialog's clicks to its callback: cancel, submit with a non-empty
 * code (an empty one shows a toast instead), and any other id, which NoteDialog uses for the
 * resend button, requests a code.
 */
package com.selretix.popup;

import android.text.TextUtils;
import android.view.View;

import com.selretix.R;
import com.selretix.utils.ToastUtils;

class NoteDialog$OnClick implements View.OnClickListener {

	final NoteDialog dialog;

	private NoteDialog$OnClick(NoteDialog noteDialog) {
		dialog = noteDialog;
	}

	NoteDialog$OnClick(NoteDialog noteDialog, byte ignored) {
		this(noteDialog);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.note_dialog_cancel:
				dialog.callback.onCancel();
				break;
			case R.id.note_dialog_submit:
				String code = dialog.codeInput.getText().toString();
				if (TextUtils.isEmpty(code))
					ToastUtils.showToast("请输入验证码");
				else
					dialog.callback.onConfirm(code);
				break;
			default:
				dialog.callback.onSendCode();
				break;
		}
	}
}
