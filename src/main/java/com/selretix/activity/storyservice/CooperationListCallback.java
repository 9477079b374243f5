/*
 * Replaces the cooperation activity's store list with the proxy_store_lists array of the response.
 * When the request ends, onFinish clears loading, shows the empty layout if no store is listed and
 * stops the pull-to-refresh animation.
 */
package com.selretix.activity.storyservice;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selretix.net.ApiCallback;
import com.selretix.vo.ProxyStoreList;

/** The supplier stores the member cooperates with, or the empty note. */
class CooperationListCallback extends ApiCallback {
	final CooperationListActivity activity;

	CooperationListCallback(CooperationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		activity.storeList.clear();
		activity.storeList.addAll(JSON.parseObject(json).getJSONArray("proxy_store_lists").toJavaList(ProxyStoreList.class));
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.loading = false;
		// Done in onFinish, not in onSuccess, so the empty note also matches whatever list is left
		// after a failed request.
		activity.emptyLayout.setVisibility(activity.storeList.isEmpty() ? View.VISIBLE : View.GONE);
		activity.listView.onRefreshComplete();
	}
}
