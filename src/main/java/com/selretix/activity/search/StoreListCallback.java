/*
 * Applies a store list response to the store result activity and ends the list's refresh spinner
 * in onFinish.
 */
package com.selretix.activity.search;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.StoreListResp;

/**
 * 店铺结果：第一页替换，后续页追加
 */
class StoreListCallback extends ApiCallback {
	final StoreSearchResultActivity activity;
	final boolean showDialog;

	StoreListCallback(StoreSearchResultActivity activity, boolean showDialog) {
		this.activity = activity;
		this.showDialog = showDialog;
	}

	@Override
	public void onSuccess(String json) {
		StoreListResp resp = JsonUtils.parseObject(json, StoreListResp.class);
		if (resp == null) {
			return;
		}
		activity.response = resp;
		// Replace-or-append follows the page the request is on, not a flag, so a refresh must set
		// page 1 before loading; page 3 appends.
		if (activity.request.getPage_no() == 1) {
			activity.shops.clear();
		}
		if (resp.getStore_lists() != null) {
			activity.shops.addAll(resp.getStore_lists());
		}
		activity.shopAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.resultList.onRefreshComplete();
	}
}
