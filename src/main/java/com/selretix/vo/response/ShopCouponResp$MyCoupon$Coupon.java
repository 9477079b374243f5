/*
 * Holds one received coupon's fields, almost all as strings: number, type and type id, creation
 * time, receive flag, state, total amount and validity window. Only subtractt_amount is numeric,
 * an int, so it reads as 0 when unset, while every other getter returns null until its setter
 * runs. The ShopCouponResp$MyCoupon given to the constructor is kept in a final field.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class ShopCouponResp$MyCoupon$Coupon implements Serializable {
	private static final long serialVersionUID = 1223299654711405274L;
	private String coupon_no;
	private String coupon_type;
	private String coupon_type_id;
	private String create_time;
	private String is_receive;
	private String state;
	private int subtractt_amount;
	/**
	 * Kept as a string while subtractt_amount is an int, so any arithmetic between the two needs
	 * this value parsed first.
	 */
	private String total_amount;
	/**
	 * Both validity times are plain strings; nothing here parses them or checks that the start
	 * comes before the end.
	 */
	private String valid_end_time;
	private String valid_start_time;

	final ShopCouponResp$MyCoupon myCoupon;

	public ShopCouponResp$MyCoupon$Coupon(ShopCouponResp$MyCoupon myCoupon) {
		this.myCoupon = myCoupon;
	}

	public String getCoupon_no() {
		return coupon_no;
	}

	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}

	public String getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}

	public String getCoupon_type_id() {
		return coupon_type_id;
	}

	public void setCoupon_type_id(String coupon_type_id) {
		this.coupon_type_id = coupon_type_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getIs_receive() {
		return is_receive;
	}

	public void setIs_receive(String is_receive) {
		this.is_receive = is_receive;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getSubtractt_amount() {
		return subtractt_amount;
	}

	public void setSubtractt_amount(int subtractt_amount) {
		this.subtractt_amount = subtractt_amount;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getValid_end_time() {
		return valid_end_time;
	}

	public void setValid_end_time(String valid_end_time) {
		this.valid_end_time = valid_end_time;
	}

	public String getValid_start_time() {
		return valid_start_time;
	}

	public void setValid_start_time(String valid_start_time) {
		this.valid_start_time = valid_start_time;
	}
}
