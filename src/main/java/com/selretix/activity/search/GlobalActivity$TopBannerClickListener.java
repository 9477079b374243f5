/*
 * Opens the link behind a tapped banner. The position indexes activity.bannerAdverts, and that
 * advert's function URL is looked up in the activity's URL mappings. Both the original and the
 * mapped URL are then passed to ToastUtils.openUrl.
 */
package com.selretix.activity.search;

import android.view.View;

import com.selretix.common.banner.NetworkImageHolderView;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.AdvertResp;

/**
 * 广告点击事件
 */
class GlobalActivity$TopBannerClickListener implements NetworkImageHolderView.BannerClickListner {

    final GlobalActivity activity;

    /**
     * 构造函数
     * @param activity
     */
    GlobalActivity$TopBannerClickListener(GlobalActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View view, int position, Object data) {
		// The position must be within bannerAdverts, which showAdverts keeps in the same order as
		// the banner's image list.
		AdvertResp.Advert_group.AdvertList.Advert.Content content = activity.bannerAdverts.get(position);
		String oldUrl = content.getContent().getFunction_url();

		String newUrl = ToastUtils.findUrlMapping(activity.urlMappings, content.getContent().getFunction_url());

		ToastUtils.openUrl(activity, oldUrl, newUrl, true);
	}

}
