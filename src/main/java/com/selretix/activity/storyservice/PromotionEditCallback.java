/*
 * After a save, stores the promotion_id the server returns in the shared promotion model. It then
 * opens the next screen with the model and store id and finishes the edit screen.
 */
package com.selretix.activity.storyservice;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;

/** Saved: a new partial-goods promotion goes on to choosing goods, otherwise to the success screen. */
class PromotionEditCallback extends ApiCallback {
	final PromotionAddClickListener listener;

	PromotionEditCallback(PromotionAddClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		PromotionAddActivity activity = listener.activity;
		// Tested before the id is overwritten: a null id means the promotion was being created,
		// not edited.
		boolean isNew = activity.promotion.promotion_id == null;
		activity.promotion.promotion_id = JSON.parseObject(json).getString("promotion_id");
		// A new promotion with discount_goods_type 2 goes to PromotionListActivity; an edited one,
		// or a new one of any other type, goes to PromotionSuccessActivity.
		Intent intent = new Intent(activity, isNew && activity.promotion.discount_goods_type == 2
				? PromotionListActivity.class : PromotionSuccessActivity.class);
		intent.putExtra("model", activity.promotion);
		intent.putExtra("store_id", activity.storeId);
		intent.putExtra("isNew", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
