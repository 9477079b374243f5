/*
 * After a category is added, this toasts success and has GoodsManageClassifyView refresh its grid.
 */
package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Category added: the grid is loaded again. */
class AddCategoryCallback extends ApiCallback {
	final GoodsManageClassifyView view;

	AddCategoryCallback(GoodsManageClassifyView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("添加分类成功");
		view.refresh();
	}
}
