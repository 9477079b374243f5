/*
 * Keeps pageIndex and the tabs in step with the pager; each tab is selected exactly when its index
 * equals the new page.
 */
package com.selretix.activity.seckill;

import android.support.v4.view.ViewPager;

/**
 * 翻页时选中对应标签
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final SeckillActivity activity;

	PageChangeListener(SeckillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndex = position;
		for (int i = 0; i < activity.tabs.length; i++) {
			activity.tabs[i].setSelected(i == position);
		}
	}
}
