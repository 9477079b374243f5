/*
 * Routes clicks for the add/edit product screen, including the buttons of dialogs it opens,
 * because all of them are given activity.clickListener. The category picker and the new-category
 * prompt share the same yes/no button ids, so those cases check which dialog is showing, testing
 * the picker first. The listener keeps both category dialogs and the prompt's text field between
 * clicks. Most other cases call back into the activity or set its targetState and confirmDialog.
 */
package com.selretix.activity.store;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.net.DistributionApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.UtilsDialog;

class GoodsAddOrEditClickListener implements View.OnClickListener {
	final GoodsAddOrEditActivity activity;
	/**
	 * categoryDialog is built once and reused. categoryNameDialog is rebuilt after it has been set
	 * to null, which happens on cancel or when the picker is confirmed.
	 */
	private Dialog categoryDialog, categoryNameDialog;
	private EditText categoryNameEdit;
	
	GoodsAddOrEditClickListener(GoodsAddOrEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shopCategory:
				// With no categories yet, a load request starts but the dialog still opens at
				// once, on the adapter built over shopCategories.
				if (activity.shopCategories.size() == 0) {
					activity.loadStoreInfo(false);
				}
				if (categoryDialog == null)
					categoryDialog = UtilsDialog.showListDialog(activity.context, activity.categoryAdapter, activity.categoryItemClickListener, activity.clickListener);
				categoryDialog.show(); 
				break;
			
			case R.id.store_operation_goods_sku_add:
				// 新加一行商品类型、价格、库存控制台
				activity.addSkuRow();
				break;
				
			case R.id.store_operation_goods_state:
				String msg = "";
				// 变更商品状态提示框			
				if (activity.state == Constants_Selretix.RefundReason.GoodsType.SHANGJIA.getValue()) {
					msg = "是否下架该商品？";
					activity.targetState = Constants_Selretix.RefundReason.GoodsType.XIAJIA.getValue();
				}
				else if (activity.state == Constants_Selretix.RefundReason.GoodsType.XIAJIA.getValue()) {
					msg = "是否上架该商品？";
					activity.targetState = Constants_Selretix.RefundReason.GoodsType.SHANGJIA.getValue();
				}
				activity.confirmDialog = UtilsDialog.buildCustomDialog(activity.context, "提示", msg, "是", null, "否", new ShelfDialogListener(activity), Gravity.CENTER, true);
				activity.confirmDialog.show();
				break;
				
			case R.id.store_operation_goods_delete:
				activity.showDeleteDialog();
				break;
				
			case R.id.shop_category_add:
				categoryDialog.dismiss();
				// Builds the name prompt only when it is absent, and caches its text field for the
				// later confirm.
				if (categoryNameDialog == null) {
					categoryNameDialog = UtilsDialog.showPromptDialog(1, activity.context, activity.clickListener);
					categoryNameEdit = (EditText) categoryNameDialog.findViewById(R.id.dialogContent);
				}				
				categoryNameDialog.show();
				break;
			
			case R.id.shop_categray_prompt_no:
				if (categoryDialog != null && categoryDialog.isShowing()) {
					categoryDialog.dismiss();
				}
				else if (categoryNameDialog != null && categoryNameDialog.isShowing()) {
					categoryNameDialog.dismiss();
					categoryNameDialog = null;
				}
				break;
			
			case R.id.shop_categray_prompt_yes:
				if (categoryDialog != null && categoryDialog.isShowing()) {			
					categoryDialog.dismiss();
					// Setting the name prompt to null here makes the next add build a fresh one.
					categoryNameDialog = null;
					
					// 确定选择分类，将选中分类的名称及ID取出
					int size = activity.shopCategories.size();
					StringBuffer buffer = new StringBuffer();
					String categoryName = "";
					// categoryIds is rebuilt from the select flags, so the saved ids match the
					// ticked entries. Selecting A and B gives the label "A,B" and both ids.
					activity.categoryIds.clear();
					for (int i = 0; i < size; i++) {
						if (activity.shopCategories.get(i).getProduct_cate_list().select) {
							buffer.append(activity.shopCategories.get(i).getProduct_cate_list().getName() + ",");
							activity.categoryIds.add(activity.shopCategories.get(i).getProduct_cate_list().getId());
						}
					}
					
					categoryName = buffer.toString();
					// An empty selection leaves the label blank and categoryIds empty, which
					// submitProduct rejects.
					if (!"".equals(categoryName))
						categoryName = categoryName.substring(0, categoryName.length() - 1);
					activity.categoryText.setText(categoryName);
				}
				// 提交新分类
				else if (categoryNameDialog != null && categoryNameDialog.isShowing()) {
					// The prompt is kept after sending, so reopening it reuses the same dialog.
					// The typed name is sent with merchantId, and CategoryAddCallback receives
					// this listener.
					categoryNameDialog.dismiss();
					
					DistributionApi.requestShopCategory(activity, PrefsUtils.getString("MERBERID", ""), activity.merchantId, 
							categoryNameEdit.getText().toString().trim(), null, null, new CategoryAddCallback(this));
				}
				break;
								
			case R.id.right_text:
				activity.submitProduct();
				break;
				
			case R.id.title_text:
				activity.exitPage();
				break;
			
			default:
				break;
		}
	}
}
