/*
 * Confirms the share with a toast and dismisses the activity's share dialog when that field is
 * set; the product selection is left as it is.
 */
package com.selretix.activity.storyservice;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** The selected products were shared to the chosen categories. */
class ProxyOpOneCallback extends ApiCallback {
	final DistributionListActivity activity;

	ProxyOpOneCallback(DistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("操作成功");
		if (activity.shareDialog != null) {
			activity.shareDialog.dismiss();
		}
	}
}
