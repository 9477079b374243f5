/*
 * Serializable bean holding one customer's contact details, remark, weixin_no and trade totals.
 * Its getters and setters keep the underscored names as the exact property names for bean-based
 * serialization. No field is checked, and none is derived from another.
 */
package com.selretix.model.store;

import java.io.Serializable;

/**
 * 店铺客户
 */
public class StoreCustomer implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long customer_id;
	private String customer_name;
	private String customer_phone;
	private String customer_address;
	private String customer_remark;
	private String weixin_no;
	/**
	 * Boxed, so it can be null when unset, and callers must tell that apart from zero.
	 */
	private Integer trade_count;
	/**
	 * The money total is kept as text, so any sum or comparison needs parsing by the caller.
	 */
	private String trade_total_money;

	public Long getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(Long customer_id) {
		this.customer_id = customer_id;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getCustomer_phone() {
		return customer_phone;
	}

	public void setCustomer_phone(String customer_phone) {
		this.customer_phone = customer_phone;
	}

	public String getCustomer_address() {
		return customer_address;
	}

	public void setCustomer_address(String customer_address) {
		this.customer_address = customer_address;
	}

	public String getCustomer_remark() {
		return customer_remark;
	}

	public void setCustomer_remark(String customer_remark) {
		this.customer_remark = customer_remark;
	}

	public String getWeixin_no() {
		return weixin_no;
	}

	public void setWeixin_no(String weixin_no) {
		this.weixin_no = weixin_no;
	}

	public Integer getTrade_count() {
		return trade_count;
	}

	public void setTrade_count(Integer trade_count) {
		this.trade_count = trade_count;
	}

	public String getTrade_total_money() {
		return trade_total_money;
	}

	public void setTrade_total_money(String trade_total_money) {
		this.trade_total_money = trade_total_money;
	}
}
