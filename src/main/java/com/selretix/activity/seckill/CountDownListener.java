/*
 * When the countdown finishes, the list's rows are redrawn from the same data; nothing is
 * reloaded.
 */
package com.selretix.activity.seckill;

import com.selretix.common.CountDownView;

/**
 * 倒计时结束：刷新列表
 */
class CountDownListener implements CountDownView.OnCountDownListener {
	final ThisSeckillView view;

	CountDownListener(ThisSeckillView view) {
		this.view = view;
	}

	@Override
	public void onFinish() {
		view.adapter.notifyDataSetChanged();
	}
}
