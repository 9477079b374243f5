/*
 * Routes clicks on the seller market screen's title bar, filter areas and sort header. Filter
 * clicks open a GoodsFilterPW popup below the sort bar. Sort clicks update sortType and sortOrder
 * on the activity, refresh the header via updateSortViews, and reload page 1 with a fresh
 * ProductSearchReq. The category and search buttons start other activities.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.view.View;

import com.selretix.Constants_Selretix;
import com.selretix.activity.search.CategoryActivity;
import com.selretix.activity.search.CommonSearchActivity;
import com.selretix.popup.GoodsFilterPW;
import com.selretix.vo.request.ProductSearchReq;

class SellerMarketActivity$ViewOnClickListener implements View.OnClickListener {
	final SellerMarketActivity activity;

	SellerMarketActivity$ViewOnClickListener(SellerMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each of these four views opens the same popup, seeded with an empty request and anchored
		// under sortBar. The chosen filter comes back through FilterCallback.
		case com.selretix.R.id.right_text: //筛选按钮
		case com.selretix.R.id.sellermarket_filter:
		case com.selretix.R.id.sellermarket_layout_filter:
		case com.selretix.R.id.sellermarket_layout_region: // the region is picked in the filter popup
			new GoodsFilterPW(activity.context, activity.rightText, new FilterCallback(this), new ProductSearchReq(), null).showAsDropDown(activity.sortBar);
			break;
			
		case com.selretix.R.id.headerlayout_text_default:
			// Tapping the sort that is already active returns without reloading anything.
			if (activity.sortType == 1) {
				break;
			}
			//排序类型重置
			activity.sortType = 1;
			activity.sortOrder = "desc";
			
			//变更选中状态
			activity.updateSortViews(activity.sortType, activity.sortOrder);
			//数据重新搜索加载
			activity.searchReq = null;
			activity.searchReq = new ProductSearchReq();
			activity.loadProducts(activity.searchReq, false, true);
			break;
		case com.selretix.R.id.headerlayout_text_salevolume: // 按销量排序
			if (activity.sortType == 2) {
				break;
			}
			activity.sortType = 2;
			activity.sortOrder = "desc";
			activity.updateSortViews(activity.sortType, activity.sortOrder);
			activity.searchReq = null;
			activity.searchReq = new ProductSearchReq();
			activity.loadProducts(activity.searchReq, false, true);
			break;
		
		case com.selretix.R.id.headerlayout_text_price: // 按价格排序
			// Repeated taps on price toggle the direction. For example, price desc becomes price
			// asc, and asc becomes desc again. Coming from another sort always starts at desc.
			if (activity.sortType == 3) {//点击相同类型排序,仅变更升序降序
				if ("desc".equals(activity.sortOrder)) { // 降序改为升序
					activity.sortOrder = "asc";
				} else if ("asc".equals(activity.sortOrder)) {
					activity.sortOrder = "desc";
				}
			} else {//点击不同类型排序,变更类型,默认降序
				activity.sortType = 3;
				activity.sortOrder = "desc";
			}
			activity.updateSortViews(activity.sortType, activity.sortOrder);
			activity.searchReq = null;
			activity.searchReq = new ProductSearchReq();
			activity.loadProducts(activity.searchReq, false, true);
			break;
		case com.selretix.R.id.headerlayout_text_classify:
			Intent intent  = new Intent(activity, CategoryActivity.class);
			intent.putExtra("BundleActivityCategory", Constants_Selretix.ClassifyCategory.GOODS);
			activity.startActivity(intent);
			break;
		// Opens the shared search screen scoped to the seller market category.
		case com.selretix.R.id.right_sub_text:
			Intent searchIntent = new Intent(activity, CommonSearchActivity.class);
			searchIntent.putExtra("category", com.selretix.activity.search.CommonSearchActivity$SEARCHCATEGORY.SELLER_MARKET);
			activity.startActivity(searchIntent);
			break;
		default:
			break;
		}
	}
}
