/*
 * Reacts to a tapped category in one of two ways. When GoodsCategory was started for a result, it
 * returns a CategoryGoodsReq for that category under the "cgr" extra and closes. Otherwise it
 * opens GoodsCategoryListActivity with the member, store and category ids and the category name.
 */
package com.selretix.activity.supplycenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.request.CategoryGoodsReq;
import com.selretix.vo.response.ShopCategoryResp;

/** A category shows its goods; picked for the goods list, it goes back there. */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsCategory activity;

	CategoryItemClickListener(GoodsCategory activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShopCategoryResp.ShopCategory.MyShopCategory category = activity.categories.get(position).getProduct_cate_list();
		// getCallingActivity is non-null only when the screen was started with
		// startActivityForResult, so this check decides between returning a result and navigating.
		if (activity.getCallingActivity() != null) {
			CategoryGoodsReq req = new CategoryGoodsReq();
			req.setFk_member_id(activity.memberId);
			req.setFk_store_id(activity.storeId);
			req.setFk_gds_category_id(category.getId());
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("cgr", req));
			activity.finish();
			return;
		}
		Intent intent = new Intent(activity, GoodsCategoryListActivity.class);
		intent.putExtra("member_id", activity.memberId);
		intent.putExtra("store_id", activity.storeId);
		intent.putExtra("category_id", category.getId());
		intent.putExtra("category_name", category.getName());
		activity.startActivity(intent);
	}
}
