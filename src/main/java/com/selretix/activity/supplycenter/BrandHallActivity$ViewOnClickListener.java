package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.search.CategoryActivity;
import com.selretix.activity.search.CommonSearchActivity;
import com.selretix.activity.search.CommonSearchActivity$SEARCHCATEGORY;

//设置子类响应事件
class BrandHallActivity$ViewOnClickListener implements View.OnClickListener {
	final BrandHallActivity activity;

	BrandHallActivity$ViewOnClickListener(BrandHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new Intent is built for every click, but it is only started for the category and
		// search cases.
		final Intent intent = new Intent();
		// The back layout, the in-page category and search and both title bar buttons share this
		// listener. Ids not listed here are ignored.
		switch(v.getId()) {
		case R.id.rl_brandhall_back://返回键实现方法
			// Back goes through finishAll rather than finishing this activity alone.
			BrandHallActivity.finishAll();
			break;
		case R.id.right_sub_text://进入CategoryActivity
		case R.id.rl_brandhall_category:
			intent.setClass(activity, CategoryActivity.class); 
			intent.putExtra("BundleActivityCategory",Constants_Selretix.ClassifyCategory.STORE);
			activity.startActivity(intent);
			break;
		case R.id.right_text://进入搜索界面
		case R.id.bt_brandhall_search:
			intent.setClass(activity, CommonSearchActivity.class);
			intent.putExtra("category", CommonSearchActivity$SEARCHCATEGORY.BRANDHALL);//设置搜索类型
			activity.startActivity(intent);
			break;
		}
	}
}
