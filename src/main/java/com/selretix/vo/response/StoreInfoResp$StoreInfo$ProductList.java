/*
 * Holds one product summary for a store: id, name, picture URL and a minimum price, plus the
 * enclosing StoreInfoResp$StoreInfo passed to the constructor. min_price is an int, so it holds
 * whole numbers only and reads as 0 when unset. The string getters return null until set, unlike
 * the empty-string defaults on several StoreInfoResp$StoreInfo getters.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class StoreInfoResp$StoreInfo$ProductList implements Serializable{
	private static final long serialVersionUID = 1642753148654931511L;
	private long id;
    private int min_price;
    private String product_name;
    private String product_picture_url;
	final StoreInfoResp$StoreInfo storeInfo;
	
	public StoreInfoResp$StoreInfo$ProductList(StoreInfoResp$StoreInfo storeInfo){
		this.storeInfo = storeInfo;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getMin_price() {
		return min_price;
	}

	public void setMin_price(int min_price) {
		this.min_price = min_price;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_picture_url() {
		return product_picture_url;
	}

	public void setProduct_picture_url(String product_picture_url) {
		this.product_picture_url = product_picture_url;
	}
}
