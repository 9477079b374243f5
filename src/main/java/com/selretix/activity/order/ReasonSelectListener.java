/*
 * Applies a reason picked in the refund dialog. The name is mapped to its reason id, shown in the
 * reason field in black, and the dialog is closed.
 */
package com.selretix.activity.order;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.Constants_Selretix.RefundReason;
import com.selretix.R;

/**
 * 选中退款原因
 */
class ReasonSelectListener implements AdapterView.OnItemClickListener {
	final OrderRefundActivity activity;

	ReasonSelectListener(OrderRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes dialogItems, so the dialog's rows must come from dialogItems in the
		// same order.
		String name = activity.dialogItems.get(position);
		activity.reasonId = RefundReason.getValue(name).getValue();
		activity.reasonView.setText(name);
		activity.reasonView.setTextColor(activity.resources.getColor(R.color.black));
		activity.dialog.dismiss();
	}
}
