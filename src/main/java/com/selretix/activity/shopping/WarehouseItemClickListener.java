/*
 * Returns the tapped pickup warehouse to the caller of ArayacakAddressActivity with RESULT_OK,
 * then closes the screen. The warehouse record goes back as "addressInfo" and its list position as
 * "selectedPosition".
 */
package com.selretix.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.SupplierWarehousesResp.SupplierWarehouses;

/**
 * 选中自提仓库后返回
 */
class WarehouseItemClickListener implements AdapterView.OnItemClickListener {
	final ArayacakAddressActivity activity;

	WarehouseItemClickListener(ArayacakAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The cast requires the adapter to hold SupplierWarehouses items.
		data.putExtra("addressInfo", ((SupplierWarehouses) parent.getItemAtPosition(position)).getSupplier_warehouse());
		data.putExtra("selectedPosition", position);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
