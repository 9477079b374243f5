/*
 * Wraps one SupplierStore entry for ShoppingCartResp; supplier is a public field, so it can be
 * reached directly as well as through getSupplier and setSupplier.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class ShoppingCartResp$Suppliers implements Serializable {
	private static final long serialVersionUID = 6547980463483636L;
	public SupplierStore supplier;
	final ShoppingCartResp resp;

	public ShoppingCartResp$Suppliers(ShoppingCartResp resp) {
		this.resp = resp;
	}

	public SupplierStore getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierStore supplier) {
		this.supplier = supplier;
	}
}
