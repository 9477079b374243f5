/*
 * Removes one SKU row from the edit screen when that row's delete button is clicked.
 */
package com.selretix.activity.store;

import android.view.View;

class SkuDeleteListener implements View.OnClickListener {
	final GoodsAddOrEditActivity activity;
	/**
	 * The row this button belongs to; it is removed by reference, whatever its position.
	 */
	private View rowView;
	
	public SkuDeleteListener(GoodsAddOrEditActivity activity, View rowView){
		this.activity = activity;
		this.rowView = rowView;
	}
	
	@Override
	public void onClick(View v) {
		activity.skuContainer.removeView(rowView);
	}
}
