package com.selretix.vo;

/** A supplier store the member cooperates with ({"proxy_store_list":{...}}). */
public class ProxyStoreList {
	public ProxyStore proxy_store_list;

	public static class ProxyStore {
		public String fk_supplier_id;
		public String fk_sup_store_id;
		public String store_name;
		public String store_logo;
		public long create_time;
	}
}
