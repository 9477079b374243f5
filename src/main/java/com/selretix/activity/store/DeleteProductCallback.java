/*
 * Closes the edit screen after a delete succeeds. It dismisses the confirm dialog before finish
 * and returns result 11, which pairs with request 10 from GoodsItemClickListener.
 */
package com.selretix.activity.store;

import android.content.Intent;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Goods deleted: result 11 makes the goods lists load again. */
class DeleteProductCallback extends ApiCallback {
	final DeleteDialogListener listener;

	DeleteProductCallback(DeleteDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		listener.activity.confirmDialog.dismiss();
		ToastUtils.show("商品已删除");
		listener.activity.setResult(11, new Intent());
		listener.activity.finish();
	}
}
