package com.selretix.activity.store;

import android.support.v4.view.ViewPager;

/** Page changes of GoodsManageActivity; its tabs are hidden, so nothing follows a page change. */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GoodsManageActivity activity;

	PageChangeListener(GoodsManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
