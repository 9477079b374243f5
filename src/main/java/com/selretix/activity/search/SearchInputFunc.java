/*
 * Puts the new keyword into the shared searchParam and reloads page one, replacing the grid.
 */
package com.selretix.activity.search;

import com.selretix.common.FunctionEditText;

/**
 * 结果页重新输入关键字：从第一页搜索
 */
class SearchInputFunc implements FunctionEditText.Function {
	final GoodsSearchResultActivity activity;

	SearchInputFunc(GoodsSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFunction(String text) {
		// Empty input clears the name to null rather than setting an empty string.
		activity.searchParam.setName(text.length() == 0 ? null : text);
		activity.searchParam.setPage_no(1);
		activity.loadProducts(activity.searchParam, true);
	}
}
