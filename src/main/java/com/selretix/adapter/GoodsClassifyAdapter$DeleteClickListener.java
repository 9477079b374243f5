/*
 * Handles the delete icon on one category row and the buttons of the confirmation dialog it opens,
 * all in one switch on view id. The listener hands itself to the dialog helper, and the dialog is
 * built once per listener and then reused. Clicking the view with id cancel closes the dialog and
 * asks the adapter to delete this row's category.
 */
package com.selretix.adapter;

import android.app.Dialog;
import android.view.View;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.response.ShopCategoryResp;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

class GoodsClassifyAdapter$DeleteClickListener implements View.OnClickListener {
	private Dialog dialog;
	final GoodsClassifyAdapter adapter;
	private ShopCategoryResp.ShopCategory.MyShopCategory category;
	private int position;
	public GoodsClassifyAdapter$DeleteClickListener(GoodsClassifyAdapter adapter, ShopCategoryResp.ShopCategory.MyShopCategory category, int position) {
		this.adapter = adapter;
		this.category = category;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Fills the adapter's shared storeId lazily before any branch runs. If no store info or id
		// is available, it stays null and the request is sent with null.
		if (adapter.storeId == null) {
			StoreInfoResp$StoreInfo storeInfo = ApplicationMain.getStoreInfo();
			if (storeInfo != null && storeInfo.getId() != null) {
				adapter.storeId = String.valueOf(storeInfo.getId());
			}
		}
		
		switch (v.getId()) {
			case R.id.iv_delete:
				if (dialog == null) {
					dialog = UtilsDialog.showTwoButtonDialog(adapter.context, "删除分类", "删除分类后，原有分类内的商品移至“未分类”内，是否确定删除", "否", "是", this);
				}
				dialog.show();
				break;
			case R.id.cancel:
				dialog.dismiss();
				adapter.deleteCategory(category, position);
				break;
			case R.id.confirm:
			case R.id.tv_cancel:
				GoodsClassifyAdapter.dismissDialog(dialog);
				break;
			default:
				break;
		}
	}
}
