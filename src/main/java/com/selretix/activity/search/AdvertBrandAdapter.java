/*
 * Uses AdvertCountryAdapter's cells as they are, so brand cells look exactly like country cells.
 */
package com.selretix.activity.search;

import com.selretix.vo.response.AdvertResp;

import java.util.List;

/**
 * 推荐品牌广告格子
 */
class AdvertBrandAdapter extends AdvertCountryAdapter {

	AdvertBrandAdapter(GlobalActivity activity, List<AdvertResp.Advert_group.AdvertList.Advert.Content> adverts) {
		super(activity, adverts);
	}
}
