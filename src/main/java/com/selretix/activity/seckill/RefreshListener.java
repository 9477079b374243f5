/*
 * Both pull directions load nothing and call onRefreshComplete at once, ending the refreshing
 * state right after the gesture starts it.
 */
package com.selretix.activity.seckill;

import android.widget.ScrollView;

import com.selretix.pullrefresh.PullToRefreshBase;

/**
 * 下拉或上拉：列表不变，结束刷新
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final ThisSeckillView view;

	RefreshListener(ThisSeckillView view) {
		this.view = view;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		view.refreshView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		view.refreshView.onRefreshComplete();
	}
}
