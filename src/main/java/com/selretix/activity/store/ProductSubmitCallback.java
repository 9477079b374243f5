/*
 * Ends the add or edit screen after a successful save. productId -1 marks new goods and picks the
 * toast, and result 11 goes back to the screen that started this one.
 */
package com.selretix.activity.store;

import android.content.Intent;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Goods saved: result 11 makes the goods lists load again. */
class ProductSubmitCallback extends ApiCallback {
	final GoodsAddOrEditActivity activity;

	ProductSubmitCallback(GoodsAddOrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show(activity.productId == -1 ? "商品已提交" : "商品已保存");
		activity.setResult(11, new Intent());
		activity.finish();
	}
}
