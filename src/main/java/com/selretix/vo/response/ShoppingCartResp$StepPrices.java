/*
 * Wraps one step Price for ShoppingCartResp; step_price is public, so it can be read or replaced
 * directly as well as through its accessors.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class ShoppingCartResp$StepPrices implements Serializable {

	private static final long serialVersionUID = 1782853355586103056L;

	public Price step_price;

	final ShoppingCartResp resp;

	public ShoppingCartResp$StepPrices(ShoppingCartResp resp) {
		this.resp = resp;
	}

	public Price getStep_price() {
		return step_price;
	}

	public void setStep_price(Price step_price) {
		this.step_price = step_price;
	}
}
