/*
 * A tap on any row shows the countdown view's current text as a toast, whichever row was tapped.
 */
package com.selretix.activity.seckill;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.utils.ToastUtils;

/**
 * 点商品：秒杀结束后提示
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final ThisSeckillView view;

	ItemClickListener(ThisSeckillView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		ToastUtils.show(view.countDownView.getText().toString());
	}
}
