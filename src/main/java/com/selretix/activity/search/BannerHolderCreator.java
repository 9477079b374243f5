/*
 * Makes each top banner page a network image holder whose clicks go to the activity's top banner
 * click listener.
 */
package com.selretix.activity.search;

import com.selretix.common.banner.BannerHolder;
import com.selretix.common.banner.NetworkImageHolderView;

/**
 * 顶部轮播广告
 */
class BannerHolderCreator implements com.selretix.common.banner.BannerHolderCreator {
	final GlobalActivity activity;

	BannerHolderCreator(GlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public BannerHolder createHolder() {
		// Each call creates a new holder and a new listener.
		return new NetworkImageHolderView(new GlobalActivity$TopBannerClickListener(activity));
	}
}
