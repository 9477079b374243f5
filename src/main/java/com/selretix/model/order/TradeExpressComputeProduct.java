/*
 * Serializable holder of a product id and a buy count. Both are kept as strings and pass through
 * the getters and setters with no checks on their content.
 */
package com.selretix.model.order;

import java.io.Serializable;

/**
 * 运费计算的商品
 */
public class TradeExpressComputeProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productId;
	private String buyCount;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}
}
