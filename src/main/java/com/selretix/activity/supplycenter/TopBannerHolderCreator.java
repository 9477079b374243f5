/*
 * Creates holders for the brand hall's top banner: each is a network image view whose clicks go to
 * a listener bound to the activity.
 */
package com.selretix.activity.supplycenter;

import com.selretix.common.banner.BannerHolder;
import com.selretix.common.banner.BannerHolderCreator;
import com.selretix.common.banner.NetworkImageHolderView;

class TopBannerHolderCreator implements BannerHolderCreator {
	final BrandHallActivity activity;

	TopBannerHolderCreator(BrandHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public BannerHolder createHolder() {
		return new NetworkImageHolderView(new BrandHallActivity$TopBannerClickListener(activity));
	}
}
