/*
 * Maps the tab buttons to pager pages 0, 1 and 2, switching without the scroll animation, and
 * opens GoodsSearchActivity from the confirm button.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.view.View;

import com.selretix.R;

class GoodsManageTabClickListener implements View.OnClickListener {
	final GoodsManageActivity activity;
	
	GoodsManageTabClickListener(GoodsManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.goods_shangjia:
				activity.viewPager.setCurrentItem(0, false);
				break;
			
			case R.id.goods_xiajia:
				activity.viewPager.setCurrentItem(1, false);
				break;
			
			case R.id.onsale_classify:
				activity.viewPager.setCurrentItem(2, false);
				break;
			
			case R.id.shop_confirm:
				activity.startActivity(new Intent(activity, GoodsSearchActivity.class));
				// Finishing here means pressing back on the search screen does not return to this
				// activity.
				activity.finish();
				break;
		}
	}
}
