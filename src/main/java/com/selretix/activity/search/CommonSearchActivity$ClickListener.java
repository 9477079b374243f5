/*
 * Handles taps on the search screen. Only the back text reacts, by closing the screen; taps from
 * any other view fall through and do nothing.
 */
package com.selretix.activity.search;

import android.view.View;

import com.selretix.R;

/**
 * 点击事件
 */
class CommonSearchActivity$ClickListener implements View.OnClickListener {

    final CommonSearchActivity activity;

    /**
     * 构造函数
     * @param activity
     */
    CommonSearchActivity$ClickListener(CommonSearchActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.back_text:
			activity.finish();
			break;
		
		default:
			break;
		}
	}
}
