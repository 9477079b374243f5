/*
 * Connects the SMS code dialog of PaymentMethodActivity to its wallet-payment steps. Cancel closes
 * the dialog, send asks for a code, and confirm checks the typed code before consuming it.
 */
package com.selretix.activity.shopping;

import com.selretix.popup.NoteDialogCallback;
import com.selretix.utils.ToastUtils;

/**
 * 钱包支付的短信验证码框
 */
class PayPasswordCallback implements NoteDialogCallback {
	final PaymentMethodActivity activity;

	PayPasswordCallback(PaymentMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.passwordDialog.dismiss();
	}

	@Override
	public void onConfirm(String code) {
		// Null or empty input only shows a toast; no request is made and the dialog stays open.
		if (code == null || code.length() == 0) {
			ToastUtils.show("请输入验证码");
			return;
		}
		PaymentMethodActivity.consumeVerifyCode(activity, code);
	}

	@Override
	public void onSendCode() {
		PaymentMethodActivity.requestVerifyCode(activity);
	}
}
