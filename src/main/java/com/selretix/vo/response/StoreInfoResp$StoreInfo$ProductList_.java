/*
 * Wraps one StoreInfoResp$StoreInfo$ProductList so that StoreInfoResp$StoreInfo can hold a list of
 * them. The product_list field stays null until setProduct_list is called, and the enclosing store
 * info from the constructor is kept in a final field.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class StoreInfoResp$StoreInfo$ProductList_ implements Serializable {
	private static final long serialVersionUID = 6582250568196564251L;
	
	private StoreInfoResp$StoreInfo$ProductList product_list;

	final StoreInfoResp$StoreInfo storeInfo;

	public StoreInfoResp$StoreInfo$ProductList_(
			StoreInfoResp$StoreInfo storeInfo) {
		this.storeInfo = storeInfo;
	}

	public StoreInfoResp$StoreInfo$ProductList getProduct_list() {
		return product_list;
	}

	public void setProduct_list(
			StoreInfoResp$StoreInfo$ProductList product_list) {
		this.product_list = product_list;
	}
}
