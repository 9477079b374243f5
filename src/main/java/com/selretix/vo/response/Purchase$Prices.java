/*
 * Wraps one step Price for a Purchase; Purchase.getCurrentPrice reads its start count and sell
 * price to choose a unit price.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class Purchase$Prices implements Serializable {

	private Price price;

	final Purchase purchase;

	public Purchase$Prices(Purchase purchase) {
		this.purchase = purchase;
	}

	public Price getPrice() {
		return price;
	}

	public void setPrice(Price price) {
		this.price = price;
	}
}
