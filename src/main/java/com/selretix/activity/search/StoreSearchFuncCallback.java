/*
 * Applies a newly typed keyword to the shared store request and reloads from page one, replacing
 * the list.
 */
package com.selretix.activity.search;

import com.selretix.common.FunctionEditText;

/**
 * 店铺结果页重新输入关键字
 */
class StoreSearchFuncCallback implements FunctionEditText.Function {
	final StoreSearchResultActivity activity;

	StoreSearchFuncCallback(StoreSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFunction(String text) {
		// Empty input clears the keyword to null.
		activity.request.setKey_word(text.length() == 0 ? null : text);
		activity.request.setPage_no(1);
		activity.loadStores(true);
	}
}
