/*
 * Holds one coupon for a member at a store, linked to a platform coupon and a product, with its
 * amounts, discount rate, validity window, usage rule, and receive and use times. All fields are
 * private boxed types or Strings that start null and change only through setters, without checks.
 * Amounts and the rate are text, so any discount calculation must parse them first.
 */
package com.selretix.model.store;

import java.io.Serializable;

/**
 * 店铺优惠劵
 */
public class StoreCoupon implements Serializable{

	private static final long serialVersionUID = -7371858585790834948L;

	/**
	 * 店铺优惠券ID
	 */
	private Long store_coupon_id;
	
	/**
	 * 平台优惠券ID
	 */
	private Long platform_coupon_id;
	
	/**
	 * 店铺ID
	 */
	private Long store_id;
	
	/**
	 * 用户ID
	 */
	private Long member_id;
	/**
	 * 状态
	 */
	private Short state;
	/**
	 * 优惠券名称
	 */
	private String coupon_name;
	
	/**
	 * 优惠券编号
	 */
	private String coupon_no;
	/**
	 * 优惠券种类
	 */
	private Integer coupon_type;
	
	/**
	 * These four fields have no description. is_can_use is an Integer rather than a boolean, so it
	 * can be null or any int value, and callers decide which values mean usable.
	 */
	private String coupon_amount;
	private String coupon_leaving_amount;
	private String discount_rate;
	private Integer is_can_use;

	/**
	 * 商品ID
	 */
	private Long product_id;
	/**
	 * 总额
	 */
	private String total_amount;
	/**
	 * 减额
	 */
	private String subtractt_amount;
	
	/**
	 * 优惠券生效时间
	 */
	private Long valid_start_time;
	
	/**
	 * 优惠券过期时间
	 */
	private Long valid_end_time;
	
	/**
	 * 使用规则
	 */
	private String use_rule;
	
	/**
	 * 优惠券领取时间
	 */
	private Long receive_time;
	
	/**
	 * 优惠券使用时间
	 */
	private Long use_time;
	public Long getStore_coupon_id() {
		return store_coupon_id;
	}
	public void setStore_coupon_id(Long store_coupon_id) {
		this.store_coupon_id = store_coupon_id;
	}
	public Long getPlatform_coupon_id() {
		return platform_coupon_id;
	}
	public void setPlatform_coupon_id(Long platform_coupon_id) {
		this.platform_coupon_id = platform_coupon_id;
	}
	public Long getStore_id() {
		return store_id;
	}
	public void setStore_id(Long store_id) {
		this.store_id = store_id;
	}
	public Long getMember_id() {
		return member_id;
	}
	public void setMember_id(Long member_id) {
		this.member_id = member_id;
	}
	/**
	 * state is a boxed Short, so unboxing a null state throws NullPointerException.
	 */
	public Short getState() {
		return state;
	}
	public void setState(Short state) {
		this.state = state;
	}
	public String getCoupon_no() {
		return coupon_no;
	}
	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}
	public Integer getCoupon_type() {
		return coupon_type;
	}
	public void setCoupon_type(Integer coupon_type) {
		this.coupon_type = coupon_type;
	}
	public Long getProduct_id() {
		return product_id;
	}
	public void setProduct_id(Long product_id) {
		this.product_id = product_id;
	}
	public String getTotal_amount() {
		return total_amount;
	}
	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}
	/**
	 * total_amount and subtractt_amount are stored as separate text, and nothing here checks that
	 * the subtracted amount is not larger than the total.
	 */
	public String getSubtractt_amount() {
		return subtractt_amount;
	}
	public void setSubtractt_amount(String subtractt_amount) {
		this.subtractt_amount = subtractt_amount;
	}
	/**
	 * Start and end of validity are independent Longs; no check keeps start before end or rejects
	 * null.
	 */
	public Long getValid_start_time() {
		return valid_start_time;
	}
	public void setValid_start_time(Long valid_start_time) {
		this.valid_start_time = valid_start_time;
	}
	public Long getValid_end_time() {
		return valid_end_time;
	}
	public void setValid_end_time(Long valid_end_time) {
		this.valid_end_time = valid_end_time;
	}
	public String getUse_rule() {
		return use_rule;
	}
	public void setUse_rule(String use_rule) {
		this.use_rule = use_rule;
	}
	public Long getReceive_time() {
		return receive_time;
	}
	public void setReceive_time(Long receive_time) {
		this.receive_time = receive_time;
	}
	/**
	 * getUse_time is declared here, while its setter comes after the other accessors; together
	 * they still read and write use_time.
	 */
	public Long getUse_time() {
		return use_time;
	}
	public String getDiscount_rate() {
		return discount_rate;
	}
	public void setDiscount_rate(String discount_rate) {
		this.discount_rate = discount_rate;
	}
	public String getCoupon_amount() {
		return coupon_amount;
	}
	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}
	/**
	 * The remaining amount is kept independently of coupon_amount, and nothing here lowers it when
	 * the coupon is used.
	 */
	public String getCoupon_leaving_amount() {
		return coupon_leaving_amount;
	}
	public void setCoupon_leaving_amount(String coupon_leaving_amount) {
		this.coupon_leaving_amount = coupon_leaving_amount;
	}
	public Integer getIs_can_use() {
		return is_can_use;
	}
	public void setIs_can_use(Integer is_can_use) {
		this.is_can_use = is_can_use;
	}
	public void setUse_time(Long use_time) {
		this.use_time = use_time;
	}
	public String getCoupon_name() {
		return coupon_name;
	}
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	
	
}
