/*
 * Handles a successful category rename by closing the dialog, writing the new name into the
 * category already held by the adapter at the captured position, and rebinding the list. No reload
 * from the server is done.
 */
package com.selretix.adapter;

import android.app.Dialog;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Category renamed: the cell shows the new name. */
class EditCategoryCallback extends ApiCallback {
	final GoodsClassifyAdapter adapter;
	private final Dialog dialog;
	private final int position;
	private final String name;

	EditCategoryCallback(GoodsClassifyAdapter adapter, Dialog dialog, int position, String name) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.position = position;
		this.name = name;
	}

	@Override
	public void onSuccess(String json) {
		GoodsClassifyAdapter.dismissDialog(dialog);
		// The list is patched locally, so the position must still point at the same category when
		// the reply arrives.
		adapter.getCategory(position).getProduct_cate_list().setName(name);
		adapter.notifyDataSetChanged();
		ToastUtils.show("修改分类成功");
	}
}
