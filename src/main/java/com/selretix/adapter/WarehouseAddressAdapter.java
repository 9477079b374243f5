/*
 * Lists pick-up warehouses in the platform single-choice row. The first line holds the area and
 * address, the second the opening time, contact and phone, and the row at the selected position is
 * checked.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.selretix.vo.response.SupplierWarehousesResp.SupplierWarehouse;
import com.selretix.vo.response.SupplierWarehousesResp.SupplierWarehouses;

import java.util.List;

/**
 * 自提仓库：地址、营业时间与联系人，选中的一项打勾
 */
public class WarehouseAddressAdapter extends ArrayAdapter<SupplierWarehouses> {

	/**
	 * -1 means that no row is checked.
	 */
	private int selectedPosition = -1;

	public WarehouseAddressAdapter(Context context, List<SupplierWarehouses> warehouses) {
		super(context, android.R.layout.simple_list_item_single_choice, warehouses);
	}

	/**
	 * Only records the position; the list shows the change after the next notifyDataSetChanged or
	 * rebind.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
		SupplierWarehouse w = getItem(position).getSupplier_warehouse();
		// Commas in the area name are removed before the address is appended.
		view.setText(w.getAreaCcodeName().replace(",", "") + w.getAddress() + "\n" + w.getOpeningTime() + "  "
				+ w.getLinkman() + " " + w.getMoblie());
		view.setChecked(position == selectedPosition);
		return view;
	}
}
