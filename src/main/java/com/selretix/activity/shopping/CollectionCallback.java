/*
 * Once the favorite request succeeds, the favorite label switches to the already-favorited string
 * and the link color; the response body is not read.
 */
package com.selretix.activity.shopping;

import com.selretix.R;
import com.selretix.net.ApiCallback;

/**
 * 收藏商品
 */
class CollectionCallback extends ApiCallback {
	final CommodtyDetailActivity activity;

	CollectionCallback(CommodtyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.favoriteView.setText(activity.resources.getString(R.string.detail_product_is_favorite));
		activity.favoriteView.setTextColor(activity.resources.getColor(R.color.text_link));
	}
}
