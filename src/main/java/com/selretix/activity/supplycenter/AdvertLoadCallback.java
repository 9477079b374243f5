/*
 * Turns a successful advert response into screen content and keeps the raw JSON in the cache.
 */
package com.selretix.activity.supplycenter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.AdvertResp;

/** The brand hall's banner and recommended brands. */
class AdvertLoadCallback extends ApiCallback {
	final BrandHallActivity activity;

	AdvertLoadCallback(BrandHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		AdvertResp resp = JsonUtils.fromJson(json, new AdvertTypeToken2(activity).getType());
		// A reply that cannot be parsed, or one missing either group, leaves both the screen and
		// the cache unchanged.
		if (resp == null || resp.getPpg_index_group() == null || resp.getPpg_tj_brand_group() == null) {
			return;
		}
		activity.fillAdverts(resp);
		SupplyCache.save("brandhall_advert", json);
	}
}
