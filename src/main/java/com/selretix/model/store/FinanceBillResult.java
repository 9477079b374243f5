/*
 * Carries one bill entry for a store: its number, type, amount, payout account and state, plus
 * nested trade details and an array of bill records. All fields are private and change only
 * through the setters. An instance from the default constructor has every field null until it is
 * filled.
 */
package com.selretix.model.store;

import java.io.Serializable;

/**
 * 店铺账单明细
 */
public class FinanceBillResult implements Serializable {

	private static final long serialVersionUID = -2237394367331086798L;

	/**
	 * 交易号或提现流水号
	 */
	private String bill_no;
	/**
	 * 账单类型
	 */
	private Integer bill_type;
	/**
	 * 账单金额
	 */
	private String amount;
	/**
	 * 支付宝账号
	 */
	private String alipay_account;
	/**
	 * Boxed Integer, so it can be null; unboxing a null into an int throws NullPointerException.
	 */
	private Integer state;
	
	private TradeInfo trade_info;
	
	private TradeServiceInfo trade_service_info;
	
	private FinanceBillRecord[] finance_bill_records;
	public Integer getBill_type() {
		return bill_type;
	}
	public void setBill_type(Integer bill_type) {
		this.bill_type = bill_type;
	}
	public String getBill_no() {
		return bill_no;
	}
	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getAlipay_account() {
		return alipay_account;
	}
	public void setAlipay_account(String alipay_account) {
		this.alipay_account = alipay_account;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public TradeInfo getTrade_info() {
		return trade_info;
	}
	public void setTrade_info(TradeInfo trade_info) {
		this.trade_info = trade_info;
	}
	public TradeServiceInfo getTrade_service_info() {
		return trade_service_info;
	}
	public void setTrade_service_info(TradeServiceInfo trade_service_info) {
		this.trade_service_info = trade_service_info;
	}
	/**
	 * Returns the stored array itself, so changes a caller makes to its elements show up in this
	 * object. The setter likewise keeps the passed array, null included.
	 */
	public FinanceBillRecord[] getFinance_bill_records() {
		return finance_bill_records;
	}
	public void setFinance_bill_records(FinanceBillRecord[] finance_bill_records) {
		this.finance_bill_records = finance_bill_records;
	}
	
	
	
}
