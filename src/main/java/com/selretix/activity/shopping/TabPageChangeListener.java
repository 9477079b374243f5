/*
 * When the user swipes CouponActivity's pager, the selected page index goes to selectTab, so the
 * tab row matches the page.
 */
package com.selretix.activity.shopping;

import android.support.v4.view.ViewPager;

/**
 * 翻页时同步标签
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final CouponActivity activity;

	TabPageChangeListener(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}
}
