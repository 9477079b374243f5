/*
 * Lists a supplier's pickup warehouses. supplier_warehouses holds wrappers, and each wrapper
 * exposes one SupplierWarehouse with area, address, opening time, phone numbers and contact. The
 * getters are camel-case (getAreaCcodeName) while the fields keep snake-case names.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 供货商的自提仓库
 */
public class SupplierWarehousesResp implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until filled; each element's getSupplier_warehouse() gives the warehouse itself.
	 */
	public List<SupplierWarehouses> supplier_warehouses;

	public static class SupplierWarehouses implements Serializable {
		private static final long serialVersionUID = 1L;
		public SupplierWarehouse supplier_warehouse;

		public SupplierWarehouse getSupplier_warehouse() { return supplier_warehouse; }
	}

	public static class SupplierWarehouse implements Serializable {
		private static final long serialVersionUID = 1L;
		public long id;
		public String area_ccode_name;
		public String address;
		public String opening_time;
		public String moblie;
		public String tel;
		public String linkman;

		public long getId() { return id; }
		public String getAreaCcodeName() { return area_ccode_name; }
		public String getAddress() { return address; }
		public String getOpeningTime() { return opening_time; }
		public String getMoblie() { return moblie; }
		public String getTel() { return tel; }
		public String getLinkman() { return linkman; }
	}
}
