/*
 * Pages the promotion goods list by scroll position, loading the next page at the end of the list.
 */
package com.selretix.activity.storyservice;

import android.widget.AbsListView;

/** Reaching the end loads the next page. */
class PromotionGoodsScrollListener implements AbsListView.OnScrollListener {
	final PromotionGoodsActivity activity;

	PromotionGoodsScrollListener(PromotionGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// With first 5, visible 5 and total 10 the end is reached; total > 0 keeps an empty list
		// from loading, and isLoading and hasMorePages stop repeat loads while the list rests at
		// the end.
		if (total > 0 && first + visible >= total && activity.hasMorePages && !activity.isLoading) {
			activity.pageNo++;
			activity.loadGoods();
		}
	}
}
