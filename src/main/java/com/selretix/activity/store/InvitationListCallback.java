/*
 * Applies a shopkeeper page to tabOneList, clearing it first unless loadNext is set, and records
 * has_next in listHasMore; onFinish stops the pull spinner.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.ShopkeeperResp;

/** A page of the shopkeepers (tab 0). */
class InvitationListCallback extends ApiCallback {
	final ShopkeeperInvitationCodeActivity activity;
	private final boolean loadNext;

	InvitationListCallback(ShopkeeperInvitationCodeActivity activity, boolean loadNext) {
		this.activity = activity;
		this.loadNext = loadNext;
	}

	@Override
	public void onSuccess(String json) {
		ShopkeeperResp resp = JsonUtils.parseObject(json, ShopkeeperResp.class);
		if (!loadNext) {
			activity.tabOneList.clear();
		}
		if (resp != null && resp.getRematch_lists() != null) {
			activity.tabOneList.addAll(resp.getRematch_lists());
		}
		activity.listHasMore = resp != null && resp.isHas_next();
		// The adapter shows visibleList, so it is copied from tabOneList only while tab 0 is
		// selected; a reply for a hidden tab updates only the backing list.
		if (activity.tabIndex == 0) {
			activity.visibleList.clear();
			activity.visibleList.addAll(activity.tabOneList);
			activity.listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFinish() {
		activity.listView.onRefreshComplete();
	}
}
