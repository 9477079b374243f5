/*
 * Reads a page of store orders: total_count, then a list where each element wraps one StoreOrder,
 * and each StoreOrder lists its OrderGoods. Only the list property is renamed for fastjson; the
 * nested types use public fields whose names match the keys.
 */
package com.selretix.vo.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺订单列表（selretix.trade.store.list）：{"total_count":N,"trade_results":[{"trade_result":{...}}]}
 */
public class OrderListResp implements Serializable {
	private static final long serialVersionUID = 1L;

	private int total_count;
	private List<StoreOrderList> storeOrderList;

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	/**
	 * Both accessors carry the same name so parsing and writing use trade_results; dropping it
	 * from the setter would leave this list null after parsing.
	 */
	@JSONField(name = "trade_results")
	public List<StoreOrderList> getStoreOrderList() {
		return storeOrderList;
	}

	@JSONField(name = "trade_results")
	public void setStoreOrderList(List<StoreOrderList> storeOrderList) {
		this.storeOrderList = storeOrderList;
	}

	/** 列表中的一个订单 */
	public static class StoreOrderList implements Serializable {
		private static final long serialVersionUID = 1L;

		public StoreOrder trade_result;
	}

	public static class StoreOrder implements Serializable {
		private static final long serialVersionUID = 1L;

		public long trade_id;
		public String trade_no;
		public int trade_type;
		public String state_code;
		public String state_name;
		/**
		 * Kept as text, as are the prices in OrderGoods.
		 */
		public String payment_price;
		public String receiver_name;
		public String trade_logo_rsurl;
		public List<OrderGoods> products;
	}

	public static class OrderGoods implements Serializable {
		private static final long serialVersionUID = 1L;

		public String product_name;
		public String product_logo_rsurl;
		public String sku_properties_name;
		public String sale_price;
		public int buy_count;
	}
}
