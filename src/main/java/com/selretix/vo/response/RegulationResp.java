/*
 * Carries one rule as four serializable fields: a free-shipping flag held as an int, an item
 * number, an amount to subtract and a total amount. It has no logic of its own, and the int and
 * double fields read as zero until set.
 */
package com.selretix.vo.response;

import java.io.Serializable;

/**
 * 购物车->购物车商品调价规则表
 */
public class RegulationResp implements Serializable {

	private static final long serialVersionUID = -503219794458798049L;

	private int isFreeShipping;

	private int itemNo;

	private double subtracttAmount;

	private double totalAmount;

	public int getIsFreeShipping() {
		return isFreeShipping;
	}

	public void setIsFreeShipping(int isFreeShipping) {
		this.isFreeShipping = isFreeShipping;
	}

	public int getItemNo() {
		return itemNo;
	}

	public void setItemNo(int itemNo) {
		this.itemNo = itemNo;
	}

	public double getSubtracttAmount() {
		return subtracttAmount;
	}

	public void setSubtracttAmount(double subtracttAmount) {
		this.subtracttAmount = subtracttAmount;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
}
