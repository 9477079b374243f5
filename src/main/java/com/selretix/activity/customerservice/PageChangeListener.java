/*
 * Keeps the tab views and tabIndex in step with the ViewPager. On each page selection, only the
 * tab at the same index is marked selected. The scroll callbacks are left empty.
 */
package com.selretix.activity.customerservice;

import android.support.v4.view.ViewPager;

/**
 * 翻页时选中对应的标签
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final CustomerServiceActivity activity;

	PageChangeListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Tab indexes must match page positions; a position past the array leaves every tab
		// unselected.
		for (int i = 0; i < activity.tabViews.length; i++) {
			activity.tabViews[i].setSelected(i == position);
		}
		activity.tabIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
