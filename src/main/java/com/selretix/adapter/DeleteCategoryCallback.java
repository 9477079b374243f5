/*
 * After a successful category delete, finds the adapter entry whose product_cate_list is the
 * deleted category object, removes only the first match, redraws and shows a success toast. If no
 * entry matches, the list is left as it was but still redrawn.
 */
package com.selretix.adapter;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.ShopCategoryResp;

/** Category deleted: its cell goes. */
class DeleteCategoryCallback extends ApiCallback {
	final GoodsClassifyAdapter adapter;
	private final ShopCategoryResp.ShopCategory.MyShopCategory category;

	DeleteCategoryCallback(GoodsClassifyAdapter adapter, ShopCategoryResp.ShopCategory.MyShopCategory category,
			int position) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onSuccess(String json) {
		for (int i = 0; i < adapter.getCount(); i++) {
			// The match is by reference, so an equal category parsed separately is not removed.
			if (adapter.getCategory(i).getProduct_cate_list() == category) {
				adapter.categories.remove(i);
				break;
			}
		}
		adapter.notifyDataSetChanged();
		ToastUtils.show("删除分类成功");
	}
}
