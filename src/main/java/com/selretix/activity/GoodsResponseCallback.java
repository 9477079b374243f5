/*
 * Handles the goods answer of SpecialSellingActivity: it replaces goodsItems with the answer's
 * game products, refreshes the adapter and shows a toast when the list ends up empty. onFinish
 * ends the pull-to-refresh.
 */
package com.selretix.activity;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.ProductGameResultResp;

/** Shows the sale's goods; the first (unfiltered) answer becomes the screen's cache. */
class GoodsResponseCallback extends ApiCallback {
	final SpecialSellingActivity activity;
	final String tags;

	GoodsResponseCallback(SpecialSellingActivity activity, String tags) {
		this.activity = activity;
		this.tags = tags;
	}

	@Override
	public void onSuccess(String json) {
		ProductGameResultResp resp = JsonUtils.fromJson(json, ProductGameResultResp.class);
		if (resp == null || resp.getProduct_game() == null) {
			return;
		}
		// Only the first answer is cached, and clearing the flag here keeps later loads out of the
		// cache. In topic-street mode the purpose carries the tags: tags "3" gives
		// topic_street_goods_3.
		if (activity.firstLoad) {
			activity.firstLoad = false;
			AdvertLoadCallback.cache(activity.topicStreet ? "topic_street_goods_" + tags : "special_selling_goods", json);
		}
		// The list is cleared before the null check, so an answer with no game products empties
		// the list and triggers the empty toast.
		activity.goodsItems.clear();
		if (resp.getProduct_game().getGame_products() != null) {
			activity.goodsItems.addAll(resp.getProduct_game().getGame_products());
		}
		activity.goodsAdapter.notifyDataSetChanged();
		if (activity.goodsItems.isEmpty()) {
			ToastUtils.showToast("暂无商品");
		}
	}

	@Override
	public void onFinish() {
		activity.refreshScrollView.onRefreshComplete();
	}
}
