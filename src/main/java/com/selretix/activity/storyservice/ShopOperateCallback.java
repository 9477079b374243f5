/*
 * After a cooperation cancel succeeds, removes the row at selectedPosition, redraws, shows the
 * empty layout if no stores remain and shows a toast; onFinish clears loading.
 */
package com.selretix.activity.storyservice;

import android.view.View;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** The cooperation was cancelled: its row goes. */
class ShopOperateCallback extends ApiCallback {
	final CooperationListActivity activity;

	ShopOperateCallback(CooperationClickListener listener) {
		this.activity = listener.activity;
	}

	@Override
	public void onSuccess(String json) {
		// selectedPosition was set by CooperationListHandler when the prompt opened, and that
		// handler opens no new prompt while loading is set.
		activity.storeList.remove(activity.selectedPosition);
		activity.adapter.notifyDataSetChanged();
		activity.emptyLayout.setVisibility(activity.storeList.isEmpty() ? View.VISIBLE : View.GONE);
		ToastUtils.show("\u5df2\u53d6\u6d88\u5408\u4f5c");
	}

	@Override
	public void onFinish() {
		activity.loading = false;
	}
}
