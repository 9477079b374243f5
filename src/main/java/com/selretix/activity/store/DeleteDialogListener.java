/*
 * Handles the buttons of the delete dialog built by GoodsAddOrEditActivity.showDeleteDialog.
 * Cancel or tapping the prompt text dismisses activity.confirmDialog. Confirm asks ProductApi to
 * move activity.productIds to the SHANCHU state, and DeleteProductCallback receives this listener.
 */
package com.selretix.activity.store;

import android.view.View;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.net.ProductApi;

class DeleteDialogListener implements View.OnClickListener {
	final GoodsAddOrEditActivity activity;
	
	DeleteDialogListener(GoodsAddOrEditActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_categray_prompt_no:
			activity.confirmDialog.dismiss();
			break;
			
		// productIds holds only the edited productId, and it is null when the activity is creating
		// a product.
		case R.id.shop_categray_prompt_yes:
			// 商品删除申请
			ProductApi.updateProductState(activity, activity.productIds, Constants_Selretix.RefundReason.GoodsType.SHANCHU.getValue(), new DeleteProductCallback(this));
			break;
		
		case R.id.shop_categray_prompt_tv:
			activity.confirmDialog.dismiss();
			break;
			
		default:
			break;
		}
	}
}
