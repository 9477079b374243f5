/*
 * Task that taps a category cell's button in code.
 */
package com.selretix.activity.search;

/**
 * 默认选中第一个分类
 */
class CategorySelectFirstRunnable implements Runnable {
	final GlobalFilterActivity.CategoryAdapter adapter;
	final CategoryViewHolder holder;

	CategorySelectFirstRunnable(GlobalFilterActivity.CategoryAdapter adapter, CategoryViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void run() {
		// performClick runs the button's own listener, so the first category is selected as a tap
		// would do it.
		holder.button.performClick();
	}
}
