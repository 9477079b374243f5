/*
 * Top-level cart response holding two independent lists, step prices and suppliers, each made of
 * wrapper objects. Both lists are null until their setters run, and each getter returns the same
 * list reference that was set.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartResp implements Serializable {

	private static final long serialVersionUID = -8696290721137316310L;

	/**
	 * Nothing here links a step price to a supplier entry, so the two lists are indexed
	 * separately.
	 */
	private List<ShoppingCartResp$StepPrices> step_prices;

	private List<ShoppingCartResp$Suppliers> suppliers;

	public List<ShoppingCartResp$StepPrices> getStep_prices() {
		return step_prices;
	}

	public void setStep_prices(List<ShoppingCartResp$StepPrices> step_prices) {
		this.step_prices = step_prices;
	}

	public List<ShoppingCartResp$Suppliers> getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(List<ShoppingCartResp$Suppliers> suppliers) {
		this.suppliers = suppliers;
	}
}
