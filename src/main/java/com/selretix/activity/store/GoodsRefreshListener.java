/*
 * Maps pull gestures to GoodsManageView.loadGoods with its current state, setting page first;
 * GoodsListCallback applies the reply.
 */
package com.selretix.activity.store;

import android.widget.ListView;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListener;
import com.selretix.utils.ToastUtils;

/** Pull down loads page 1 again, pull up the next page. */
class GoodsRefreshListener implements PullToRefreshListener<ListView> {
	final GoodsManageView view;

	GoodsRefreshListener(GoodsManageView view) {
		this.view = view;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		view.page = 1;
		view.loadGoods(view.state);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no more pages no request runs, so the spinner is stopped here rather than in
		// GoodsListCallback.onFinish.
		if (view.hasMore) {
			view.page++;
			view.loadGoods(view.state);
		} else {
			ToastUtils.show("没有更多商品了");
			refreshView.onRefreshComplete();
		}
	}
}
