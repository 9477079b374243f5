/*
 * Gives the detail screen's image carousel a new network image holder per call, each wired to a
 * fresh top-banner click listener for the activity.
 */
package com.selretix.activity.shopping;

import com.selretix.common.banner.BannerHolder;
import com.selretix.common.banner.NetworkImageHolderView;

/**
 * 轮播图片，点击看大图
 */
class BannerHolderCreator implements com.selretix.common.banner.BannerHolderCreator {
	final CommodtyDetailActivity activity;

	BannerHolderCreator(CommodtyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public BannerHolder createHolder() {
		return new NetworkImageHolderView(new CommodtyDetailActivity$TopBannerClickListener(activity));
	}
}
