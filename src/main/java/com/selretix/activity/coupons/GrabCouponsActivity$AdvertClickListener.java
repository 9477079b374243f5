/*
 * Opens an advert's link when its banner is tapped, passing the image URL that
 * ToastUtils.getMappedUrl gives from the screen's urlMappings; a null or empty link does nothing.
 */
package com.selretix.activity.coupons;

import android.view.View;

import com.selretix.utils.ToastUtils;

class GrabCouponsActivity$AdvertClickListener implements View.OnClickListener {

	final GrabCouponsActivity activity;
	final String url;

	GrabCouponsActivity$AdvertClickListener(GrabCouponsActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		if (url != null && !"".equals(url)) {
			String imageUrl = ToastUtils.getMappedUrl(activity.urlMappings, url);
			ToastUtils.openUrl(activity, url, imageUrl, true);
		}
	}

}
