/*
 * Handles pulls on the shopkeeper screen. A pull up asks for the next page of tab 0 or tab 1 only
 * when that tab's has-more flag allows it.
 */
package com.selretix.activity.store;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.utils.ToastUtils;

/** Pull up loads the next page of the shown tab. */
class InvitationRefreshListener implements PullToRefreshListener<ListView> {
	final ShopkeeperInvitationCodeActivity activity;

	InvitationRefreshListener(ShopkeeperInvitationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull down loads nothing and only stops the spinner; reloading is done through
		// InvitationHandler's message 1.
		refreshView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.tabIndex == 0 && activity.listHasMore) {
			activity.loadInvitationList(true);
		} else if (activity.tabIndex == 1 && activity.auditHasMore) {
			activity.loadAuditList(true, false);
		} else {
			// Also reached for any tab index other than 0 or 1.
			ToastUtils.show("没有更多了");
			refreshView.onRefreshComplete();
		}
	}
}
