/*
 * Turns a tapped category into a search, starting at page 1 with 10 per page. The store category
 * always opens store results. Otherwise a product search is built and either returned to the
 * results screen that opened this one or opened as new product results.
 */
package com.selretix.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.Constants_Selretix;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.request.StoreListReq;

/**
 * 点选分类：从结果页来时带回该分类的搜索条件，否则打开该分类的商品或店铺结果
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryActivity activity;

	CategoryItemClickListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long categoryId = activity.categoryLists.get(position).getCate_list().getId();
		Intent intent = new Intent();
		// With the constant first in equals, a null category falls through to the product branch.
		if (Constants_Selretix.ClassifyCategory.STORE.equals(activity.category)) {
			StoreListReq req = new StoreListReq();
			req.setPage_no(1);
			req.setPage_size(10);
			req.setFk_bm_category_id(categoryId);
			intent.setClass(activity, StoreSearchResultActivity.class);
			intent.putExtra("BundleStoreSearchParam", req);
			// Store searches ignore isFromResult and always open a new screen.
			activity.startActivity(intent);
			return;
		}
		ProductSearchReq req = new ProductSearchReq();
		req.setPage_no(1);
		req.setPage_size(10);
		req.setFk_bm_category_id(categoryId);
		intent.putExtra("BundleProductSearchParam", req);
		// When this screen was opened from a results screen, the search goes back with RESULT_OK
		// instead of stacking another results screen.
		if (activity.isFromResult) {
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			intent.setClass(activity, GoodsSearchResultActivity.class);
			activity.startActivity(intent);
		}
	}
}
