/*
 * Runnable that calls onRefreshComplete on the given brand hall activity's refreshList each time
 * it runs.
 */
package com.selretix.activity.supplycenter;

class StoreListPostRunnable implements Runnable {
	final BrandHallActivity activity;

	StoreListPostRunnable(BrandHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshList.onRefreshComplete();
	}
}
