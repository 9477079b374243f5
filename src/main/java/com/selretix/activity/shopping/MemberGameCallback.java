/*
 * Handles the share-record response for a product in CommodtyDetailActivity. It stores
 * share_record_id2 and marks the product shareable. It then shows either the share dialog or a
 * confirm dialog asking whether to share; both are wired to the activity's clickListener.
 */
package com.selretix.activity.shopping;

import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.utils.UtilsDialog;

/**
 * 会员对商品的分销记录：可分享后打开分享框，或（底部左侧）先询问是否分享
 */
class MemberGameCallback extends ApiCallback {
	final CommodtyDetailActivity activity;
	final boolean openShare;

	MemberGameCallback(CommodtyDetailActivity activity, boolean openShare) {
		this.activity = activity;
		this.openShare = openShare;
	}

	@Override
	public void onSuccess(String json) {
		activity.shareId2 = JSON.parseObject(json).getLongValue("share_record_id2");
		activity.shareable = true;
		if (openShare) {
			activity.currentDialog = UtilsDialog.createShareDialog(activity.context, activity.clickListener);
		} else {
			// A positive shareId2 picks the wording saying the product is already in the user's
			// store. Zero, which includes a missing field because getLongValue gives 0, picks the
			// plain question.
			activity.currentDialog = UtilsDialog.createConfirmDialog(activity, "提示",
					activity.shareId2 > 0 ? "该商品已在您的店铺中，是否分享给好友？" : "是否将该商品分享给好友？", "是", null, "否",
					activity.clickListener, Gravity.CENTER, true);
		}
		activity.currentDialog.show();
	}

	@Override
	public void onFinish() {
		CommodtyDetailActivity.resetRequesting(activity);
	}
}
