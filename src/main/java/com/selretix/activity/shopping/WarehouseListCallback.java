/*
 * Fills AffirmOrderActivity's warehouses with the store's pickup warehouses from the response.
 */
package com.selretix.activity.shopping;

import com.selretix.net.ApiCallback;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.response.SupplierWarehousesResp;

import java.util.ArrayList;

/**
 * 店铺的自提仓库
 */
class WarehouseListCallback extends ApiCallback {
	final AffirmOrderActivity activity;

	WarehouseListCallback(AffirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		SupplierWarehousesResp resp = JsonUtils.parseObject(json, SupplierWarehousesResp.class);
		// A new list is assigned on every success. So an unparsable or empty reply leaves
		// warehouses non-null and empty, not holding the previous entries.
		activity.warehouses = new ArrayList<SupplierWarehousesResp.SupplierWarehouses>();
		if (resp != null && resp.supplier_warehouses != null) {
			activity.warehouses.addAll(resp.supplier_warehouses);
		}
	}
}
