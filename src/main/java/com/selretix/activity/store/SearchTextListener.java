/*
 * Starts a new goods search when the edit text's action fires. Empty text only shows a toast.
 */
package com.selretix.activity.store;

import com.selretix.common.FunctionEditText;
import com.selretix.utils.ToastUtils;

/** The search key starts a new search from page 1. */
class SearchTextListener implements FunctionEditText.Function {
	final GoodsSearchActivity activity;

	SearchTextListener(GoodsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFunction(String text) {
		if (text.length() == 0) {
			ToastUtils.show("请输入商品名称");
			return;
		}
		// Keyword, page and list are reset before the request, so the refresh listeners and
		// SearchResultCallback work on the new search.
		activity.keyword = text;
		activity.page = 1;
		activity.goods.clear();
		activity.adapter.notifyDataSetChanged();
		activity.searchGoods(text);
	}
}
