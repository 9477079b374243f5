/*
 * Runs when the search key is pressed. Empty text shows a prompt toast. Otherwise the keyword is
 * stored and page 1 is searched, replacing the results.
 */
package com.selretix.activity.order;

import com.selretix.common.FunctionEditText;
import com.selretix.utils.ToastUtils;

/**
 * 键盘上的搜索键：按关键字从第一页搜索
 */
class SearchFuncListener implements FunctionEditText.Function {
	final OrderSearchActivity activity;

	SearchFuncListener(OrderSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFunction(String text) {
		if (text.length() == 0) {
			ToastUtils.showToast("请输入搜索内容");
			return;
		}
		// Stored so that RefreshListener can repeat or continue this search.
		activity.keyword = text;
		activity.pageNo = 1;
		OrderSearchActivity.searchOrders(activity, text, true);
	}
}
