/*
 * Handles taps on the category screen's back and search bars. Back closes the screen; search opens
 * SearchActivity and passes the screen's current category under "BundleSearchCategory".
 */
package com.selretix.activity.search;

import android.content.Intent;
import android.view.View;

import com.selretix.R;

/**
 * 点击事件
 */
class CategoryActivity$ClickListener implements View.OnClickListener {

    /**
     * The owning screen. It supplies the category to pass on and is the context used to finish or
     * start activities.
     */
    final CategoryActivity activity;

    /**
     * 构造函数
     * @param activity
     */
    CategoryActivity$ClickListener(CategoryActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			// 返回
			case R.id.top_back_rll:				
				activity.finish();
				break;
			// 去搜索界面
			case R.id.search_rll:
				intent.setClass(activity, SearchActivity.class);
				intent.putExtra("BundleSearchCategory", activity.category);
				activity.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
