/*
 * Handles the edit button on one category row and the buttons of the name prompt it opens, all in
 * one switch on view id. The listener hands itself to the dialog helper. A yes click passes the
 * prompt's text field and the dialog to the adapter's updateCategory, which validates the name and
 * sends the request; no and tv_cancel only close the prompt.
 */
package com.selretix.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.response.ShopCategoryResp;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

class GoodsClassifyAdapter$EditClickListener implements View.OnClickListener {
	private Dialog dialog;
	private EditText editText;
	final GoodsClassifyAdapter adapter;
	private ShopCategoryResp.ShopCategory.MyShopCategory category;
	private int position;
	public GoodsClassifyAdapter$EditClickListener(GoodsClassifyAdapter adapter, ShopCategoryResp.ShopCategory.MyShopCategory category, int position) {
		this.adapter = adapter;
		this.category = category;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.storeId == null) {
			StoreInfoResp$StoreInfo storeInfo = ApplicationMain.getStoreInfo();
			if (storeInfo != null && storeInfo.getId() != null) {
				adapter.storeId = String.valueOf(storeInfo.getId());
			}
		}
		
		switch (v.getId()) {
			case R.id.shop_categray_prompt_no:
				dialog.dismiss();
				break;
			case R.id.shop_categray_prompt_yes:
				// The adapter checks the name and sends the request. The dialog is passed along
				// rather than closed here.
				adapter.updateCategory(category, editText, dialog, position);
				break;
			case R.id.tv_cancel:
				dialog.dismiss();
				break;
			case R.id.tv_edit:
				// The prompt is built on the first edit tap only, so the field is filled with the
				// category name just once. Reopening it shows whatever text was left in it.
				if (dialog == null) {
					dialog = UtilsDialog.showPromptDialog(0, adapter.context, this);
					editText = (EditText) dialog.findViewById(R.id.et_content);
					editText.setText(category.getName());
				}
				dialog.show();
				break;
			default:
				break;
		}
	}
}
