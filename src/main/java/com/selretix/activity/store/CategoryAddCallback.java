package com.selretix.activity.store;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Category added from the goods form: the categories are loaded again. */
class CategoryAddCallback extends ApiCallback {
	final GoodsAddOrEditClickListener listener;

	CategoryAddCallback(GoodsAddOrEditClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String json) {
		ToastUtils.show("添加分类成功");
		listener.activity.changed = true;
		listener.activity.loadStoreInfo(false);
	}
}
