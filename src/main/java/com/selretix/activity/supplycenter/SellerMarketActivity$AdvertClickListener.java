/*
 * Handles an advert tap by opening its link, passing both the raw url and the url after mapping
 * through the activity's urlMappings.
 */
package com.selretix.activity.supplycenter;

import android.view.View;

import com.selretix.utils.ToastUtils;

class SellerMarketActivity$AdvertClickListener implements View.OnClickListener {
	final SellerMarketActivity activity;
	final String url;

	SellerMarketActivity$AdvertClickListener(SellerMarketActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View arg0) {
		// A null or empty url does nothing.
		if (url != null && !"".equals(url)) {
			String convertedUrl = ToastUtils.getMappedUrl(activity.urlMappings, url);
			ToastUtils.openUrl(activity, url, convertedUrl, true);
		}
	}
}
