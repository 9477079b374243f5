/*
 * Wraps a single StoreListResp$StoreList$Store$ProductList$Product in the field product_list.
 * Store keeps a list of these wrappers rather than a list of products.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class StoreListResp$StoreList$Store$ProductList implements Serializable {

	private static final long serialVersionUID = -1930750513585306404L;
	private StoreListResp$StoreList$Store$ProductList$Product product_list;

	public StoreListResp$StoreList$Store$ProductList$Product getProduct_list() {
		return product_list;
	}

	public void setProduct_list(StoreListResp$StoreList$Store$ProductList$Product product_list) {
		this.product_list = product_list;
	}
}
