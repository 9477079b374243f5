/*
 * A Serializable holder for one filter choice, with a getter and a setter for each field. It can
 * be passed between screens in a Bundle or an Intent.
 */
package com.selretix.vo;

import java.io.Serializable;

/** One choice of the coupon filter popups: a sort, an amount band or a coupon type. */
public class CouponFilterVO implements Serializable {
	/**
	 * The UID stays fixed, so previously serialized instances still load after fields are added.
	 * Added fields then keep their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A byte field that holds a value from -128 to 127.
	 */
	private byte filter_type;
	private String depiction;
	private String sort;
	private boolean is_all;
	/**
	 * Together with end_amount, this bounds an amount band. Both default to 0 when unset.
	 */
	private int begin_amount;
	private int end_amount;
	/**
	 * A byte field that defaults to 0 when unset.
	 */
	private byte coupon_type;

	public byte getFilter_type() {
		return filter_type;
	}
	public void setFilter_type(byte filter_type) {
		this.filter_type = filter_type;
	}
	public String getDepiction() {
		return depiction;
	}
	public void setDepiction(String depiction) {
		this.depiction = depiction;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public boolean isIs_all() {
		return is_all;
	}
	public void setIs_all(boolean is_all) {
		this.is_all = is_all;
	}
	public int getBegin_amount() {
		return begin_amount;
	}
	public void setBegin_amount(int begin_amount) {
		this.begin_amount = begin_amount;
	}
	public int getEnd_amount() {
		return end_amount;
	}
	public void setEnd_amount(int end_amount) {
		this.end_amount = end_amount;
	}
	public byte getCoupon_type() {
		return coupon_type;
	}
	public void setCoupon_type(byte coupon_type) {
		this.coupon_type = coupon_type;
	}
}
