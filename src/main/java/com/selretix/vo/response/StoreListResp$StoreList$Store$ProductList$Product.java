/*
 * Holds one product entry of the store listing (id, name and picture URL) behind getters and
 * setters, and is the object that StoreListResp$StoreList$Store$ProductList wraps.
 */
package com.selretix.vo.response;

import com.selretix.utils.ToastUtils;

import java.io.Serializable;

public class StoreListResp$StoreList$Store$ProductList$Product implements Serializable {

	private static final long serialVersionUID = 4187425502930615721L;
	private long id;
	private String product_name;
	private String product_picture_url;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	/**
	 * Returns whatever ToastUtils.formatUrl builds from the stored URL and the given width and
	 * height. The field is not reassigned, so getProduct_picture_url() still returns the URL as it
	 * was set.
	 */
	public String getProduct_picture_url(int width, int height) {
		return ToastUtils.formatUrl(product_picture_url, width, height);
	}

	public void setProduct_picture_url(String product_picture_url) {
		this.product_picture_url = product_picture_url;
	}
}
