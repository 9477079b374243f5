/*
 * Opens the page behind a tapped top-banner slide: it reads that slide's function URL from the
 * activity's banner list and, if the URL is non-empty, passes it with the id matched from the URL
 * mappings to ToastUtils.
 */
package com.selretix.activity.supplycenter;

import android.view.View;

import com.selretix.common.banner.NetworkImageHolderView;
import com.selretix.utils.ToastUtils;

//顶部幻灯广告的点击事件，按广告的跳转网址打开对应页面
class BrandHallActivity$TopBannerClickListener implements NetworkImageHolderView.BannerClickListner {
	final BrandHallActivity activity;

	BrandHallActivity$TopBannerClickListener(BrandHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, int position, Object data) {//重写点击广告的函数，把topBannerContent等用相关参数传入ToastUtils
		// position indexes topBannerContents directly, matching the page order fillAdverts built.
		String url = activity.topBannerContents.get(position).getContent().getFunction_url();
		if (url != null && !"".equals(url)) {
			String productId = ToastUtils.matchUrl(activity.urlMappings, url);
			ToastUtils.openMappedUrl(activity, url, productId, true);
		}
	}
}
