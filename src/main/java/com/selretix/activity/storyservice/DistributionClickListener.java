/*
 * Routes every click on the product editing screen: the category field, the save button, and the
 * buttons of two dialogs it creates lazily, a category picker and a quick-entry dialog. Both
 * dialogs are built with this same listener and have their button IDs rewritten to
 * common_prompt_left and common_prompt_right. Those cases therefore check which dialog is showing
 * to decide what to do. All state lives on DistributionDetailActivity, which this listener reads
 * and writes directly.
 */
package com.selretix.activity.storyservice;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selretix.R;
import com.selretix.net.DistributionApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.Cate;
import com.selretix.vo.CateList;

class DistributionClickListener implements View.OnClickListener {
	final DistributionDetailActivity activity;

	DistributionClickListener(DistributionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_brand_category:
			// An empty category list triggers another load. loadDistribution itself skips the call
			// while its loading flag is set.
			if (activity.categories.size() == 0) {
				activity.loadDistribution();
			}
			if (activity.categoryDialog == null) {
				activity.categoryDialog = UtilsDialog.showListDialog(
						activity.context, activity.categoryAdapter,
						activity.itemClickListener, activity.clickListener);
				// Rewriting the dialog's button IDs makes their clicks fall into the cases below,
				// so they need no separate listeners.
				activity.categoryDialog.findViewById(R.id.shop_categray_prompt_no).setId(R.id.common_prompt_left);
				activity.categoryDialog.findViewById(R.id.shop_category_add).setId(R.id.quick_add_category);
				activity.categoryDialog.findViewById(R.id.shop_categray_prompt_yes).setId(R.id.common_prompt_right);
			}
			activity.categoryDialog.show();
			break;
		case R.id.common_bottom_right:
			// Saving does nothing until the product detail has been loaded into activity.detail.
			if(activity.detail != null){
				if("".equals(activity.categoryText.getText().toString())){
					Toast.makeText(activity.context, "分类不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
				// The selected categories replace cate_lists only if at least one is selected;
				// with none selected, the product keeps its existing list. For example, selected
				// ids 3 and 7 produce two CateList entries with ids "3" and "7".
				boolean firstSelected = true;
				for (int i = 0; i < activity.categories.size(); i++) {
					if (activity.categories.get(i).getProduct_cate_list().select) {
						if (firstSelected) {// 有选中的分类时，先清空商品原有的分类列表，再用当前选择生成
							activity.detail.cate_lists.clear();
							firstSelected = false;
						}
						CateList li = new CateList();
						Cate ca = new Cate();
						ca.id = ""
								+ activity.categories.get(i)
										.getProduct_cate_list().getId();
						li.cate_list = ca;
						activity.detail.cate_lists.add(li);
					}
				}
				if(activity.skuPriceEdits != null){
					// skuPriceEdits[i] pairs with sku_lists[i] because showDetail builds both in
					// the same order. Any empty, unparsable or out-of-range price stops the save.
					// Categories and prices already written to detail stay changed when that
					// happens.
					for(int i=0;i<activity.skuPriceEdits.length;i++){
						String price = activity.skuPriceEdits[i].getText().toString().trim();
						if(!"".equals(price)){
							float salePrice;
							try {
								salePrice = Float.valueOf(price);
							} catch (NumberFormatException e) {
								ToastUtils.showToast("请输入本店销售价");
								return;
							}
							// With sell_min_price 10 and sell_max_price 20, an entry of 25 or 5 is
							// rejected and 15 is accepted; the bounds themselves pass.
							if(activity.detail.sku_lists.get(i).sku_list.sell_min_price > salePrice || activity.detail.sku_lists.get(i).sku_list.sell_max_price < salePrice){
								Toast.makeText(activity.context, "规格型号:"+activity.detail.sku_lists.get(i).sku_list.sku_properties
										+ "销售价格不能大于"+activity.detail.sku_lists.get(i).sku_list.sell_max_price
										+ "并且不能小于"+activity.detail.sku_lists.get(i).sku_list.sell_min_price
										, Toast.LENGTH_LONG).show();
								return;
							}
							// The trimmed text is stored, not the parsed float, so "15.0" stays
							// "15.0".
							activity.detail.sku_lists.get(i).sku_list.store_sale_price = price;
						}else{
							ToastUtils.showToast("请输入本店销售价");
							return;
						}
					}
				}
				DistributionApi.saveProduct(activity,
						PrefsUtils.getString("MERBERID", ""), activity.storeId,
						activity.detail,

						new SaveProductCallback(this));
			}

			break;
		case R.id.common_prompt_left:
			if (activity.categoryDialog != null
					&& activity.categoryDialog.isShowing()) {
				activity.categoryDialog.dismiss();
			} else if (activity.editDialog != null
					&& activity.editDialog.isShowing()) {
				activity.editDialog.dismiss();
			}
			break;
		case R.id.common_prompt_right:
			if (activity.categoryDialog != null
					&& activity.categoryDialog.isShowing()) {
				activity.categoryDialog.dismiss();

				String category = "";
				for (int i = 0, l = activity.categories.size(); i < l; i++) {
					if (activity.categories.get(i).getProduct_cate_list().select) {
						category += activity.categories.get(i).getProduct_cate_list()
								.getName()
								+ ",";
					}
				}
				// Drops the trailing comma, so "A,B," becomes "A,B". With nothing selected the
				// field is set to empty, which blocks the next save attempt.
				if (!"".equals(category)) {
					category = category
							.substring(0, category.length() - 1);
				}
				activity.categoryText.setText(category);
			} else if (activity.editDialog != null
					&& activity.editDialog.isShowing()) {
				activity.editDialog.dismiss();
				DistributionApi.productSettingTotal(
						activity,
						PrefsUtils.getString("MERBERID", ""),
						activity.storeId,
						activity.priceEdit.getText().toString().trim()
						, null, null,
						new EditDialogCallback(this));
			}
			break;
		case R.id.quick_add_category:// 快速分类
			// This case is only reachable from the category dialog, whose view carries this ID, so
			// categoryDialog is non-null here.
			activity.categoryDialog.dismiss();
			if (activity.editDialog == null) {
				activity.editDialog = UtilsDialog.showPromptDialog(
						1, activity.context, activity.clickListener);
				activity.editDialog.findViewById(R.id.dialogContent).setId(R.id.common_prompt_edit);
				activity.editDialog.findViewById(R.id.shop_categray_prompt_no).setId(R.id.common_prompt_left);
				activity.editDialog.findViewById(R.id.shop_categray_prompt_yes).setId(R.id.common_prompt_right);
				activity.priceEdit = (EditText) activity.editDialog
						.findViewById(R.id.common_prompt_edit);
			}
			activity.editDialog.show();
			break;
		default:
			break;
		}
	}

}
