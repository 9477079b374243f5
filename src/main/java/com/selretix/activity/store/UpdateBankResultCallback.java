/*
 * When the bank card change succeeds, returns RESULT_OK to the caller with "bank", "part_bank" and
 * "bank_code", then closes DrawingUpdateActivity.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.content.Intent;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Card changed: the caller gets the new bank and card number. */
class UpdateBankResultCallback extends ApiCallback {
	final DrawingUpdateActivity activity;
	/**
	 * The card number sent with the request. partBank and bankCode are read from the activity only
	 * when the request succeeds.
	 */
	private final String cardNo;

	UpdateBankResultCallback(DrawingUpdateActivity activity, String cardNo) {
		this.activity = activity;
		this.cardNo = cardNo;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("银行卡更换成功");
		Intent intent = new Intent();
		intent.putExtra("bank", cardNo);
		intent.putExtra("part_bank", activity.partBank);
		intent.putExtra("bank_code", activity.bankCode);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
