/*
 * Top-level wrapper holding a single StoreInfoResp$StoreInfo, which is null until setStore_info is
 * called.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class StoreInfoResp implements Serializable {
	private static final long serialVersionUID = 736310221796863905L;

	private StoreInfoResp$StoreInfo store_info;

	public StoreInfoResp$StoreInfo getStore_info() {
		return store_info;
	}

	public void setStore_info(StoreInfoResp$StoreInfo store_info) {
		this.store_info = store_info;
	}
}
