/*
 * Top level of the store listing: a list of store wrappers plus total_count. total_count is an int
 * stored apart from the list, so its value need not equal store_lists.size().
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺列表
 */
public class StoreListResp implements Serializable {

	private static final long serialVersionUID = 3411390871727563811L;
	private List<StoreListResp$StoreList> store_lists;
	private int total_count;

	public List<StoreListResp$StoreList> getStore_lists() {
		return store_lists;
	}

	public void setStore_lists(List<StoreListResp$StoreList> store_lists) {
		this.store_lists = store_lists;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
}
