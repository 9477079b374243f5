/*
 * Serializable pair of a SKU id and its new sale price, both held as text.
 */
package com.selretix.model;

import java.io.Serializable;

/**
 * 店铺商品 SKU 改价参数
 */
public class SkuVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String skuId;
	private String salePrice;

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
}
