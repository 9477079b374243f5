/*
 * Groups what a buyer confirms from one supplying store: the seller member id, store id and name,
 * a total and the Purchase rows. It is Serializable as a whole, and its getters and setters do
 * nothing but store and return values.
 */
package com.selretix.vo.request;

import com.selretix.vo.response.Purchase;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单：一个供货店铺的采购商品
 */
public class OrderProductReq implements Serializable {

	private static final long serialVersionUID = 1L;

	private long seller_member_id;
	private long storeID;
	private String storeName;
	/**
	 * Stored as given; nothing here sums the purchases, so it can differ from them, and as a
	 * double it holds binary fractions rather than exact cents.
	 */
	private double totalPrices;
	private List<Purchase> purchases;

	public long getSeller_member_id() { return seller_member_id; }
	public void setSeller_member_id(long seller_member_id) { this.seller_member_id = seller_member_id; }
	public long getStoreID() { return storeID; }
	public void setStoreID(long storeID) { this.storeID = storeID; }
	public String getStoreName() { return storeName; }
	public void setStoreName(String storeName) { this.storeName = storeName; }
	public double getTotalPrices() { return totalPrices; }
	public void setTotalPrices(double totalPrices) { this.totalPrices = totalPrices; }
	public List<Purchase> getPurchases() { return purchases; }
	public void setPurchases(List<Purchase> purchases) { this.purchases = purchases; }
}
