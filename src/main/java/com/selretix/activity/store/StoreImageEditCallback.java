/*
 * When the image edit succeeds, writes the uploaded url into the activity's storeInfo and closes
 * StoreBannerActivity.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Logo or banner saved: the kept store info takes the new address. */
class StoreImageEditCallback extends ApiCallback {
	final StoreBannerActivity activity;
	private final String url;

	StoreImageEditCallback(StoreBannerActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onSuccess(String json) {
		// A flag of "logo" updates the logo; any other flag, null included, updates the banner.
		if ("logo".equals(activity.flag)) {
			activity.storeInfo.setStore_logo(url);
		} else {
			activity.storeInfo.setStore_banner_rsurl(url);
		}
		ToastUtils.show("保存成功");
		activity.finish();
	}
}
