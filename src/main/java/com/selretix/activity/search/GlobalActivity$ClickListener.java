/*
 * Routes every tap on the global-purchase screen. Navigation taps open the search or filter
 * screens or finish the screen. The toggle flips between a one-column list and a two-column grid.
 * The sort headers change the sort state and then reload the products. Sort taps that leave the
 * state unchanged return early, so no reload happens.
 */
package com.selretix.activity.search;

import android.content.Intent;
import android.view.View;

import com.selretix.R;

/**
 * 点击事件
 */
class GlobalActivity$ClickListener implements View.OnClickListener {

    final GlobalActivity activity;

    /**
     * 构造函数
     * @param activity
     */
    GlobalActivity$ClickListener(GlobalActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// 跳转搜索活动
		case R.id.right_text:
			intent.setClass(activity, CommonSearchActivity.class);
			intent.putExtra("category", CommonSearchActivity$SEARCHCATEGORY.GLOBAL);
			activity.startActivity(intent);
			return;
		// 高级筛选
		case R.id.filter_btn:
			intent.setClass(activity, GlobalFilterActivity.class);
			activity.startActivity(intent);
			return;
		// 返回
		case R.id.back_text:
			activity.finish();
			return;
		// 热门品类点击（跳转过滤活动）
		case R.id.main_category_text:
			com.lidroid.xutils.util.LogUtils.d("点击主要栏目....");
			intent.setClass(activity, GlobalFilterActivity.class);
			activity.startActivity(intent);
			return;
		// 推荐品牌（跳转过滤活动）
		case R.id.recommend_brand_text:
			com.lidroid.xutils.util.LogUtils.d("点击推荐品牌....");
			intent.setClass(activity, GlobalFilterActivity.class);
			activity.startActivity(intent);
			return;

		// 列表模式和网格模式切换
		case R.id.list_toggle_mtv:
			// Flips the shared listMode flag and its icon, then has switchListMode rebuild the
			// grid with the new value.
			if (activity.listMode) {
				activity.listToggleButton.setText(R.string.icon_table);
				activity.listMode = false;
			} else {
				activity.listToggleButton.setText(R.string.icon_list);
				activity.listMode = true;
			}

			GlobalActivity.switchListMode(activity, activity.listMode);

			return;

		// 默认排序
		case R.id.sort_default_text:
			// Tapping the default or sales sort when it is already active returns without
			// reloading. Switching to it resets the order to descending.
			if (activity.sortType != 1) {
				activity.sortType = 1;
				activity.sortOrder = "desc";
			} else {
				return;
			}
			break;
		// 销量排序
		case R.id.sort_sales_text:
			if (activity.sortType != 2) {
				activity.sortType = 2;
				activity.sortOrder = "desc";
			} else {
				return;
			}
			break;
		// 价格排序
		case R.id.sort_price_text:
			// 如果已经是价格排序，则切换排序方向
			if (activity.sortType == 3) {
				if ("desc".equals(activity.sortOrder)) {
					activity.sortOrder = "asc";

				} else if ("asc".equals(activity.sortOrder)) {
					activity.sortOrder = "desc";
				}
				// 否则转为价格排序
			} else {
				activity.sortType = 3;
				activity.sortOrder = "desc";
			}
			break;
		default:
			return;
		}

		// 改变排序文字颜色
		GlobalActivity.updateSortText(activity, activity.sortType, activity.sortOrder);

		// Passing false makes loadProducts restart at page 1.
		activity.loadProducts(activity.sortType, activity.sortOrder, false);

	}
}
