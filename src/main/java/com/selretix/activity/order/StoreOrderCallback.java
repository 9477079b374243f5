/*
 * Click handler for the store order title. It shows a dialog with three order types. Picking one
 * stores the type on the activity, retitles the screen and switches every tab's list to that type,
 * each with its own trade state.
 */
package com.selretix.activity.order;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.selretix.Constants_Selretix.OrderType;
import com.selretix.utils.UtilsDialog;

/**
 * 店铺订单的标题：选择全部、代销或自营订单，各页按新类型重新加载
 */
class StoreOrderCallback implements View.OnClickListener {
	final OrderActivity activity;
	/**
	 * This order fixes both the dialog rows and the lookup by position in onItemClick, and
	 * position 0 is the combined type.
	 */
	private static final OrderType[] TYPES = {OrderType.CONSIGNMENT_AND_SELF, OrderType.CONSIGNMENT, OrderType.SELF};

	StoreOrderCallback(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A fresh adapter is built on each click, so rows never pile up.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		for (OrderType type : TYPES) {
			// The combined type shows a fixed label and not its enum name.
			adapter.add(type == OrderType.CONSIGNMENT_AND_SELF ? "全部订单" : type.getName());
		}
		Dialog dialog = UtilsDialog.showSelectionDialog(activity, "订单类型", adapter, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.orderType = TYPES[position].getValue();
				activity.setTitleText(position == 0 ? "店铺订单" : TYPES[position].getName());
				// listViews and tradeStates are indexed together, so page 2, for example, switches
				// with tradeStates[2] and keeps its own status filter.
				for (int i = 0; i < activity.listViews.length; i++) {
					activity.listViews[i].switchOrderType(activity.orderType, activity.tradeStates[i]);
				}
			}
		});
		dialog.show();
	}
}
