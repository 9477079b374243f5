/*
 * After the server saves the category order, returns the grid to normal mode. The save layout
 * shows, the save button hides, dragging stops, and the adapter leaves edit mode with its
 * selection cleared.
 */
package com.selretix.activity.store;

import android.view.View;

import com.selretix.net.ApiCallback;
import com.selretix.utils.ToastUtils;

/** Order saved: the grid leaves edit mode. */
class SortSaveCallback extends ApiCallback {
	final GoodsManageClassifyView view;

	SortSaveCallback(GoodsManageClassifyView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(String json) {
		view.saveLayout.setVisibility(View.VISIBLE);
		view.saveButton.setVisibility(View.GONE);
		view.gridView.setMove(false);
		view.adapter.setEditMode(false);
		view.adapter.clearSelection();
		ToastUtils.show("分类排序已保存");
	}
}
