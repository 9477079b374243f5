/*
 * Uses AdvertCountryAdapter's cells as they are; it is only a separate type for the category grid.
 */
package com.selretix.activity.search;

import com.selretix.vo.response.AdvertResp;

import java.util.List;

/**
 * 热门品类广告格子
 */
class AdvertCategoryAdapter extends AdvertCountryAdapter {

	AdvertCategoryAdapter(GlobalActivity activity, List<AdvertResp.Advert_group.AdvertList.Advert.Content> adverts) {
		super(activity, adverts);
	}
}
