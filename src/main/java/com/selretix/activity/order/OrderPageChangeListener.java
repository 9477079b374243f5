/*
 * Keeps the order screen's tabs in step with its pager: when a page is selected, only the matching
 * tab is marked selected, and the activity's currentIndex is updated.
 */
package com.selretix.activity.order;

import android.support.v4.view.ViewPager;

/**
 * 翻页时选中对应的标签
 */
class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
	final OrderActivity activity;

	OrderPageChangeListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Every tab is visited so the old selection is cleared; with four tabs and position 2,
		// only tabViews[2] ends up selected.
		for (int i = 0; i < activity.tabViews.length; i++) {
			activity.tabViews[i].setSelected(i == position);
		}
		activity.currentIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
