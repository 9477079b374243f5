/*
 * After the chosen goods are saved, starts PromotionSuccessActivity with the promotion and store
 * id if the promotion is new, or otherwise sets RESULT_OK for the caller; the list screen finishes
 * in both cases.
 */
package com.selretix.activity.storyservice;

import android.app.Activity;
import android.content.Intent;

import com.selretix.net.ApiCallback;

/** Goods added: a new promotion goes on to the success screen, an edit returns RESULT_OK. */
class PromotionChooseCallback extends ApiCallback {
	final PromotionListClickListener listener;

	PromotionChooseCallback(PromotionListClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		PromotionListActivity activity = listener.activity;
		if (activity.isNew) {
			Intent intent = new Intent(activity, PromotionSuccessActivity.class);
			intent.putExtra("model", activity.promotion);
			intent.putExtra("store_id", activity.storeId);
			activity.startActivity(intent);
		} else {
			activity.setResult(Activity.RESULT_OK);
		}
		// Runs after startActivity, so the success screen takes this screen's place and back does
		// not return to it.
		activity.finish();
	}
}
