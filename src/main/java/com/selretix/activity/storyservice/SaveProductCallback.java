/*
 * After the distributed product is saved, shows a toast, sets the list's static needRefresh flag
 * and closes the detail screen through the listener's activity.
 */
package com.selretix.activity.storyservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Saved: the distributed products list reloads when shown again. */
class SaveProductCallback extends ApiCallback {
	final DistributionClickListener listener;

	SaveProductCallback(DistributionClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("保存成功");
		DistributionListActivity.needRefresh = true;
		listener.activity.finish();
	}
}
