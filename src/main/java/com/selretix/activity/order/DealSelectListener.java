/*
 * When a handling option is picked in the dialog, stores its DealType value, shows its name and
 * closes the dialog.
 */
package com.selretix.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.Constants_Selretix.DealType;

/**
 * 选中处理方式
 */
class DealSelectListener implements AdapterView.OnItemClickListener {
	final OrderRefundActivity activity;

	DealSelectListener(OrderRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = activity.dialogItems.get(position);
		// The name is mapped back through DealType.StrOfValue, so dialogItems must hold names that
		// enum recognises.
		activity.dealType = DealType.StrOfValue(name).getValue();
		activity.dealTypeView.setText(name);
		activity.dialog.dismiss();
	}
}
