/*
 * Serializable record of one trade: its number, three price amounts kept as strings, and a start
 * and end time as boxed Longs. The accessors only set and return fields, and no field is computed
 * from another.
 */
package com.selretix.model.store;

import java.io.Serializable;

/**
 * 账单关联的交易
 */
public class TradeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String trade_no;
	/**
	 * These three amounts are text, so comparing or adding them needs parsing first. Nothing here
	 * keeps them consistent with each other.
	 */
	private String payment_price;
	private String settle_price;
	private String profit_price;
	private Long start_time;
	private Long end_time;

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public String getPayment_price() {
		return payment_price;
	}

	public void setPayment_price(String payment_price) {
		this.payment_price = payment_price;
	}

	public String getSettle_price() {
		return settle_price;
	}

	public void setSettle_price(String settle_price) {
		this.settle_price = settle_price;
	}

	public String getProfit_price() {
		return profit_price;
	}

	public void setProfit_price(String profit_price) {
		this.profit_price = profit_price;
	}

	public Long getStart_time() {
		return start_time;
	}

	public void setStart_time(Long start_time) {
		this.start_time = start_time;
	}

	public Long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Long end_time) {
		this.end_time = end_time;
	}
}
