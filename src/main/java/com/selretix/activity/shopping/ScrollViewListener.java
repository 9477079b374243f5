/*
 * Shows CommodtyDetailActivity's back-to-top view once the vertical scroll passes screenWidth
 * pixels and hides it otherwise. On a 1080-wide screen, it appears from y 1081.
 */
package com.selretix.activity.shopping;

import android.view.View;

import com.selretix.common.ObservableScrollView;

/**
 * 滚过一屏后显示“回到顶部”
 */
class ScrollViewListener implements ObservableScrollView.ScrollViewListener {
	final CommodtyDetailActivity activity;

	ScrollViewListener(CommodtyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		activity.backToTopView.setVisibility(y > activity.screenWidth ? View.VISIBLE : View.GONE);
	}
}
