package com.selretix.activity.supplycenter;

import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.utils.ToastUtils;

/** Ends a pull that has nothing more to load. */
class GridRefreshDone implements Runnable {
	final PullToRefreshBase<?> view;

	GridRefreshDone(PullToRefreshBase<?> view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.onRefreshComplete();
		ToastUtils.show("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875\uff01");
	}
}
