/*
 * Task that taps a brand cell's button in code.
 */
package com.selretix.activity.search;

/**
 * 默认选中第一个品牌
 */
class BrandSelectFirstRunnable implements Runnable {
	final GlobalFilterActivity.BrandAdapter adapter;
	final BrandViewHolder holder;

	BrandSelectFirstRunnable(GlobalFilterActivity.BrandAdapter adapter, BrandViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void run() {
		// performClick runs the button's own click listener, so the first brand goes through the
		// same code as a real tap.
		holder.button.performClick();
	}
}
