/*
 * Carries one trade as a mutable, Java-serializable bean: receiver contact and address, a status
 * label, money amounts as text, a freeze flag and an array of TradeExpressProduct lines. Every
 * accessor only reads or writes its field. No total is recomputed, and no field is checked against
 * another.
 */
package com.selretix.model.order;

import java.io.Serializable;

public class TradeResult implements Serializable {

	/**
	 * Explicit stream identifier; altering it breaks reading instances serialized with the current
	 * value.
	 */
	private static final long serialVersionUID = 4307684385008478769L;
	private Long trade_id;
	private String trade_no;
	private Integer trade_type;
	private String receiver_name;
	private String receiver_mobile;
	private String receiver_province_name;
	private String receiver_city_name;
	private String receiver_area_name;
	private String receiver_address;
	private String state_name;
	private String trade_logo_rsurl;
	/**
	 * The four amount fields here are plain strings, and nothing ties total, freight, discount and
	 * payment together, so a caller that changes one must update the others itself.
	 */
	private String total_price;
	private String freight_price;
	private String discount_price;
	private String discount_intro;
	private String payment_price;
	/**
	 * Boxed Integer rather than boolean, so null is possible and callers must handle it before
	 * unboxing.
	 */
	private Integer is_freeze;
	/**
	 * Array of TradeExpressProduct lines; nothing initialises it, so it may be null until set, or
	 * empty.
	 */
	private TradeExpressProduct[] products;
	public Long getTrade_id() {
		return trade_id;
	}
	public void setTrade_id(Long trade_id) {
		this.trade_id = trade_id;
	}
	public String getTrade_no() {
		return trade_no;
	}
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	public Integer getTrade_type() {
		return trade_type;
	}
	public void setTrade_type(Integer trade_type) {
		this.trade_type = trade_type;
	}
	public String getReceiver_name() {
		return receiver_name;
	}
	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}
	public String getReceiver_mobile() {
		return receiver_mobile;
	}
	public void setReceiver_mobile(String receiver_mobile) {
		this.receiver_mobile = receiver_mobile;
	}
	public String getReceiver_province_name() {
		return receiver_province_name;
	}
	public void setReceiver_province_name(String receiver_province_name) {
		this.receiver_province_name = receiver_province_name;
	}
	public String getReceiver_city_name() {
		return receiver_city_name;
	}
	public void setReceiver_city_name(String receiver_city_name) {
		this.receiver_city_name = receiver_city_name;
	}
	public String getReceiver_area_name() {
		return receiver_area_name;
	}
	public void setReceiver_area_name(String receiver_area_name) {
		this.receiver_area_name = receiver_area_name;
	}
	public String getReceiver_address() {
		return receiver_address;
	}
	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}
	public String getState_name() {
		return state_name;
	}
	public void setState_name(String state_name) {
		this.state_name = state_name;
	}
	public String getTrade_logo_rsurl() {
		return trade_logo_rsurl;
	}
	public void setTrade_logo_rsurl(String trade_logo_rsurl) {
		this.trade_logo_rsurl = trade_logo_rsurl;
	}
	public String getTotal_price() {
		return total_price;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public String getFreight_price() {
		return freight_price;
	}
	public void setFreight_price(String freight_price) {
		this.freight_price = freight_price;
	}
	public String getDiscount_price() {
		return discount_price;
	}
	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}
	public String getDiscount_intro() {
		return discount_intro;
	}
	public void setDiscount_intro(String discount_intro) {
		this.discount_intro = discount_intro;
	}
	public String getPayment_price() {
		return payment_price;
	}
	public void setPayment_price(String payment_price) {
		this.payment_price = payment_price;
	}
	/**
	 * Returns the stored array itself, not a copy, so writes into the returned array change this
	 * object's contents.
	 */
	public TradeExpressProduct[] getProducts() {
		return products;
	}
	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show
	 * through this object.
	 */
	public void setProducts(TradeExpressProduct[] products) {
		this.products = products;
	}
	public Integer getIs_freeze() {
		return is_freeze;
	}
	public void setIs_freeze(Integer is_freeze) {
		this.is_freeze = is_freeze;
	}
}
