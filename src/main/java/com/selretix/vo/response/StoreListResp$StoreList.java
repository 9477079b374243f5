/*
 * Wraps one StoreListResp$StoreList$Store in the field store_list. StoreListResp lists these
 * wrappers, so each store is reached through getStore_list().
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class StoreListResp$StoreList implements Serializable {

	private static final long serialVersionUID = -5281367940518462950L;
	private StoreListResp$StoreList$Store store_list;

	public StoreListResp$StoreList$Store getStore_list() {
		return store_list;
	}

	public void setStore_list(StoreListResp$StoreList$Store store_list) {
		this.store_list = store_list;
	}
}
