/*
 * Holds a store's account figures: balance, extracted, in-review and frozen amounts, and income
 * for today, yesterday and in total. It also holds the linked payout account and a last-query
 * timestamp. Money amounts are Strings, so no arithmetic or consistency between them is enforced
 * here. Any relation between the balance and the frozen or extracting amounts has to be kept by
 * whoever fills the object. Every field starts null and is set only through its setter.
 */
package com.selretix.model.store;

import java.io.Serializable;

/**
 * 店铺账户余额
 */
public class StoreAccount implements Serializable{

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 6333687675407070706L;

	/**
	 * 店铺ID
	 */
	private Long store_id;
	/**
	 * 账户总余额包括冻结资金
	 */
	private String account_balance;

	/**
	 * 支付宝账户
	 */
	private String alipay_account;

	/**
	 * 最后一次向支付宝发起查询余额的时间
	 */
	private Long last_update_alipay_time;

	/**
	 * 提现的钱
	 */
	private String extract_amount;
	
	/**
	 * 审核中提现的钱
	 */
	private String extracting_amount;
	/**
	 * 冻结中的钱
	 */
	private String frozen_amount;
	
	/**
	 * These four fields have no description; like the other amounts, they are plain text with no
	 * format check.
	 */
	private String today_income_amount;
	private String yesterday_income_amount;
	private String total_income_amount;
	private String account_name;
	public Long getStore_id() {
		return store_id;
	}
	public void setStore_id(Long store_id) {
		this.store_id = store_id;
	}
	public String getAccount_balance() {
		return account_balance;
	}
	public void setAccount_balance(String account_balance) {
		this.account_balance = account_balance;
	}
	public String getAlipay_account() {
		return alipay_account;
	}
	public void setAlipay_account(String alipay_account) {
		this.alipay_account = alipay_account;
	}
	/**
	 * Boxed Long, so it may be null, and unboxing a null to a long throws NullPointerException.
	 * This class does not fix its unit.
	 */
	public Long getLast_update_alipay_time() {
		return last_update_alipay_time;
	}
	public void setLast_update_alipay_time(Long last_update_alipay_time) {
		this.last_update_alipay_time = last_update_alipay_time;
	}
	public String getExtract_amount() {
		return extract_amount;
	}
	public void setExtract_amount(String extract_amount) {
		this.extract_amount = extract_amount;
	}
	public String getExtracting_amount() {
		return extracting_amount;
	}
	public void setExtracting_amount(String extracting_amount) {
		this.extracting_amount = extracting_amount;
	}
	public String getFrozen_amount() {
		return frozen_amount;
	}
	public void setFrozen_amount(String frozen_amount) {
		this.frozen_amount = frozen_amount;
	}
	public String getToday_income_amount() {
		return today_income_amount;
	}
	public void setToday_income_amount(String today_income_amount) {
		this.today_income_amount = today_income_amount;
	}
	public String getYesterday_income_amount() {
		return yesterday_income_amount;
	}
	public void setYesterday_income_amount(String yesterday_income_amount) {
		this.yesterday_income_amount = yesterday_income_amount;
	}
	public String getTotal_income_amount() {
		return total_income_amount;
	}
	public void setTotal_income_amount(String total_income_amount) {
		this.total_income_amount = total_income_amount;
	}
	public String getAccount_name() {
		return account_name;
	}
	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	
}
