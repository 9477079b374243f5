/*
 * Merges a page of shopkeepers awaiting approval into ShopkeeperInvitationCodeActivity's
 * tabTwoList and records whether more pages exist. It copies the list into the visible list only
 * while tab 1 is shown.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.ShopkeeperResp;

/** A page of the shopkeepers waiting for approval (tab 1). */
class AuditListCallback extends ApiCallback {
	final ShopkeeperInvitationCodeActivity activity;
	private final boolean loadNext;
	private final boolean showDialog;

	AuditListCallback(ShopkeeperInvitationCodeActivity activity, boolean loadNext, boolean showDialog) {
		this.activity = activity;
		this.loadNext = loadNext;
		this.showDialog = showDialog;
	}

	@Override
	public void onSuccess(String json) {
		ShopkeeperResp resp = JsonUtils.parseObject(json, ShopkeeperResp.class);
		// Without loadNext the list is replaced; with it, the page is appended to the entries
		// already held.
		if (!loadNext) {
			activity.tabTwoList.clear();
		}
		if (resp != null && resp.getRematch_lists() != null) {
			activity.tabTwoList.addAll(resp.getRematch_lists());
		}
		// A null response counts as having no further page.
		activity.auditHasMore = resp != null && resp.isHas_next();
		if (activity.tabIndex == 1) {
			activity.visibleList.clear();
			activity.visibleList.addAll(activity.tabTwoList);
			activity.listAdapter.notifyDataSetChanged();
		}
		// The empty-list toast appears only when the caller passed showDialog.
		if (showDialog && activity.tabTwoList.isEmpty()) {
			ToastUtils.show("暂无待审核的掌柜");
		}
	}

	@Override
	public void onFinish() {
		// Ends the list's refresh state when the request finishes.
		activity.listView.onRefreshComplete();
	}
}
