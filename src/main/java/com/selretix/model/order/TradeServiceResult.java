/*
 * Holds a short summary of an after-sale service record as a mutable, Java-serializable bean. Each
 * field matches a TradeService field by name and type, yet nothing in either class copies between
 * them, so a caller must fill each field itself.
 */
package com.selretix.model.order;

import java.io.Serializable;

public class TradeServiceResult implements Serializable {

	/**
	 * Explicit stream identifier; keep it unchanged so previously serialized summaries still
	 * deserialize.
	 */
	private static final long serialVersionUID = -5269390753027897268L;
	private Long service_id;//服务单ID
	private Long trade_id;
	private String bill_no;
	private String apply_type;
	private String product_name;
	private String product_logo_rsurl;
	private String apply_name;
	/**
	 * Boxed Long with no unit conversion here, matching TradeService's apply_time; it may be null
	 * until set.
	 */
	private Long apply_time;
	public Long getService_id() {
		return service_id;
	}
	public void setService_id(Long service_id) {
		this.service_id = service_id;
	}
	public Long getTrade_id() {
		return trade_id;
	}
	public void setTrade_id(Long trade_id) {
		this.trade_id = trade_id;
	}
	public String getBill_no() {
		return bill_no;
	}
	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}
	public String getApply_type() {
		return apply_type;
	}
	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getProduct_logo_rsurl() {
		return product_logo_rsurl;
	}
	public void setProduct_logo_rsurl(String product_logo_rsurl) {
		this.product_logo_rsurl = product_logo_rsurl;
	}
	public String getApply_name() {
		return apply_name;
	}
	public void setApply_name(String apply_name) {
		this.apply_name = apply_name;
	}
	public Long getApply_time() {
		return apply_time;
	}
	public void setApply_time(Long apply_time) {
		this.apply_time = apply_time;
	}

}
