/*
 * Drives pull-to-refresh for CustomerServiceView. Pulling down reloads page 1 unless a load is
 * running. Pulling up reuses LastItemListener's next-page rule.
 */
package com.selretix.activity.customerservice;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;

/**
 * 下拉重新加载第一页，上拉加载下一页
 */
class RefreshListener implements PullToRefreshListener<ListView> {
	final CustomerServiceView view;

	RefreshListener(CustomerServiceView view) {
		this.view = view;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (view.loading) {
			// The refresh animation must be ended here because no request is sent, so
			// OrderListCallback.onFinish will not end it.
			refreshView.onRefreshComplete();
			return;
		}
		view.pageNo = 1;
		view.getOrderList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		int before = view.pageNo;
		new LastItemListener(view).onLastItemVisible();
		// An unchanged pageNo means no request was started, so the animation is ended here instead
		// of by OrderListCallback.onFinish.
		if (view.pageNo == before) {
			refreshView.onRefreshComplete();
		}
	}
}
