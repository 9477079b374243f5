package com.selretix.activity.store;

import android.content.Intent;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Goods put on or off the shelf: result 11 makes the goods lists load again. */
class ShelfStatusCallback extends ApiCallback {
	final ShelfDialogListener listener;

	ShelfStatusCallback(ShelfDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		GoodsAddOrEditActivity activity = listener.activity;
		activity.confirmDialog.dismiss();
		ToastUtils.show(activity.targetState == 50 ? "商品已上架" : "商品已下架");
		activity.setResult(11, new Intent());
		activity.finish();
	}
}
