/*
 * Shows a modal dialog where the user enters a verification code sent to the stored phone number,
 * which is shown masked. The constructor builds the view and routes cancel, submit and resend
 * clicks to one NoteDialog$OnClick, which forwards them to the callback. requestCode starts a
 * SendCodeTask for this dialog.
 */
package com.selretix.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.StringUtils;

public final class NoteDialog {

	private Context context;
	private Dialog dialog;
	private TextView messageView;
	Button submitButton;
	NoteDialogCallback callback;
	EditText codeInput;
	CountDownHelper countDown;

	/**
	 * Values other than 1 or 2 leave the message text as the layout defines it.
	 */
	private int mode = 0;

	public NoteDialog(Context context, NoteDialogCallback callback, int mode) {
		this.context = context;
		this.callback = callback;
		this.mode = mode;
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.note_dialog);
		// Back and outside touches cannot close it, so it closes only through dismiss().
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		messageView = (TextView) dialog.findViewById(R.id.note_dialog_message);
		codeInput = (EditText) dialog.findViewById(R.id.note_dialog_code);
		// submitButton holds the resend view; the listener's default branch handles it.
		submitButton = (Button) dialog.findViewById(R.id.note_dialog_resend);
		// Mode 1 and 2 choose the hint shown with the masked phone number
		if (this.mode == 1) {
			messageView.setText(this.context.getString(
					R.string.share_payment_send_code_hint,
					StringUtils.maskPhone(
							PrefsUtils.getString("PHONE", ""))));
		} else if (this.mode == 2) {
			messageView.setText(this.context.getString(
					R.string.share_payment_send_code_edit_dialog,
					StringUtils.maskPhone(
							PrefsUtils.getString("PHONE", ""))));
		}
		NoteDialog$OnClick listener = new NoteDialog$OnClick(this, (byte) 0);
		submitButton.setOnClickListener(listener);
		dialog.findViewById(R.id.note_dialog_cancel).setOnClickListener(
				listener);
		dialog.findViewById(R.id.note_dialog_submit).setOnClickListener(listener);
		countDown = new CountDownHelper(this);
	}

	public final void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public final void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			// The reference is cleared, so after dismiss, show does nothing and a new NoteDialog
			// is needed.
			dialog = null;
		}
	}

	public final void requestCode() {
		new SendCodeTask(this, (byte) 0).execute(new String[0]);
	}

	public final void showPhoneHint() {
		messageView.setText(context.getString(
				R.string.share_payment_update_phone_hint,
				StringUtils.maskPhone(
						PrefsUtils.getString("PHONE", ""))));
	}

}
