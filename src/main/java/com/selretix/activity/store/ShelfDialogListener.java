/*
 * Handles the state-change dialog opened by GoodsAddOrEditClickListener. Cancel or tapping the
 * prompt text dismisses it. Confirm sends productIds with the targetState chosen before the dialog
 * opened.
 */
package com.selretix.activity.store;

import android.view.View;

import com.selretix.R;
import com.selretix.net.ProductApi;

class ShelfDialogListener implements View.OnClickListener {
	final GoodsAddOrEditActivity activity;
	
	ShelfDialogListener(GoodsAddOrEditActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_categray_prompt_no:
			activity.confirmDialog.dismiss();
			break;
			
		case R.id.shop_categray_prompt_yes:
			// ShelfStatusCallback receives this listener rather than the activity.
			ProductApi.updateProductState(activity, activity.productIds, activity.targetState, new ShelfStatusCallback(this));
			break;
		
		case R.id.shop_categray_prompt_tv:
			activity.confirmDialog.dismiss();
			break;
			
		default:
			break;
		}
	}
}
