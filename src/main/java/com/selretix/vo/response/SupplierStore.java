/*
 * Holds one seller's store identity and a list of Purchases wrappers, each exposing a single
 * public purchase field.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @说明：卖家店铺信息
 */
public class SupplierStore implements Serializable {

	private static final long serialVersionUID = -5495257240765714239L;
	private long seller_member_id;
	private long seller_store_id;
	private String seller_store_name;
	private List<Purchases> purchases;

	public long getSeller_member_id() {
		return seller_member_id;
	}

	public void setSeller_member_id(long seller_member_id) {
		this.seller_member_id = seller_member_id;
	}

	public long getSeller_store_id() {
		return seller_store_id;
	}

	public void setSeller_store_id(long seller_store_id) {
		this.seller_store_id = seller_store_id;
	}

	public String getSeller_store_name() {
		// Replaces a null name with an empty string and keeps it, so the first read changes the
		// field, and later reads and serialization see "" instead of null.
		if (seller_store_name == null)
			seller_store_name = "";
		return seller_store_name;
	}

	public void setSeller_store_name(String seller_store_name) {
		this.seller_store_name = seller_store_name;
	}

	public List<Purchases> getPurchases() {
		return purchases;
	}

	public void setPurchases(List<Purchases> purchases) {
		this.purchases = purchases;
	}

	/**
	 * 
	 * @说明：产品采购员信息
	 */
	public class Purchases implements Serializable {

		public Purchases() {
			super();
		}

		private static final long serialVersionUID = 1693196084733242179L;
		/**
		 * Public and read or written directly; Purchases is a non-static inner class, so creating
		 * one needs an enclosing SupplierStore.
		 */
		public Purchase purchase;
	}

}
