/*
 * After a successful favourite request, sets isFavorite to "1" and swaps the text and colour of
 * the favourite mark to the selected look, then confirms with a toast.
 */
package com.selretix.activity.supplycenter;

import com.selretix.R;
import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** The shop is now a favourite: the mark is filled. */
class FavoriteCallback extends ApiCallback {
	final ShopActivity activity;

	FavoriteCallback(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.isFavorite = "1";
		activity.favoriteText.setText(activity.resources.getString(R.string.icon_ic_shezhi_shouc_07));
		activity.favoriteText.setTextColor(activity.resources.getColor(R.color.text_link_selected));
		ToastUtils.showToast("\u6536\u85cf\u6210\u529f");
	}
}
