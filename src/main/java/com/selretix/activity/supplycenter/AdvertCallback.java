/*
 * Parses the seller market's advert response and, when its first position has content, shows the
 * advert and caches the raw JSON under seller_market_advert.
 */
package com.selretix.activity.supplycenter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.AdvertResp;

/** The seller market's header advert. */
class AdvertCallback extends ApiCallback {
	final SellerMarketActivity activity;

	AdvertCallback(SellerMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		// AdvertRespType supplies the generic Type that JsonUtils uses for the parse.
		AdvertResp resp = JsonUtils.fromJson(json, new AdvertRespType(activity).getType());
		// Any missing or empty level, down to the first position's contents, returns early and
		// leaves the shown advert and the cache as they were.
		if (resp == null || resp.getMjsc_index_group() == null || resp.getMjsc_index_group().getPositions() == null
				|| resp.getMjsc_index_group().getPositions().isEmpty()
				|| resp.getMjsc_index_group().getPositions().get(0).getPosition().getContents().isEmpty()) {
			return;
		}
		activity.showAdvert(resp);
		// Cached after showing, and only for a response that passed the checks above.
		SupplyCache.save("seller_market_advert", json);
	}
}
