/*
 * Sends the entered keyword to a shop search when categoryText's tag equals the string "1", and to
 * a product search otherwise, including when the tag is null.
 */
package com.selretix.activity.search;

import com.selretix.common.FunctionEditText;

/**
 * 输入关键字后按当前类别搜索商品或店铺
 */
class SearchFuncCallback implements FunctionEditText.Function {
	final SearchActivity activity;

	SearchFuncCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFunction(String text) {
		if ("1".equals(activity.categoryText.getTag())) {
			activity.searchStore(text);
		} else {
			activity.searchProduct(text);
		}
	}
}
