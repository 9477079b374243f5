/*
 * Serializable holder of the prices for one sale date: market, sale, child, VIP, package and
 * room-difference amounts. It is only getters and setters, with no checks or arithmetic.
 */
package com.selretix.common.date;

import java.io.Serializable;
import java.math.BigDecimal;

public class DatePrice implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the set of fields stays
	 * compatible.
	 */
	private static final long serialVersionUID = -600062194794313853L;
	
	/**
	 * Stored as a plain String; no date format is parsed or enforced here.
	 */
	private String sell_date;
	/**
	 * 门市价
	 */
	private BigDecimal market_price;
	/**
	 * 销售价
	 */
	private BigDecimal sale_price;
	/**
	 * 儿童价
	 */
	private BigDecimal child_price;
	/**
	 * VIP销售价
	 */
	private BigDecimal vip_sale_price;
	/**
	 * VIP儿童价
	 */
	private BigDecimal vip_child_price;

	/**
	 * 套餐价
	 */
	private BigDecimal pack_price;
	/**
	 * vip套餐价
	 */
	private BigDecimal vip_pack_price;
	/**
	 * 自定义 房差
	 */
	private BigDecimal room_price_diff;
	
	public BigDecimal getMarket_price() {
		return market_price;
	}
	public void setMarket_price(BigDecimal market_price) {
		this.market_price = market_price;
	}
	public BigDecimal getSale_price() {
		return sale_price;
	}
	public void setSale_price(BigDecimal sale_price) {
		this.sale_price = sale_price;
	}
	public BigDecimal getChild_price() {
		return child_price;
	}
	public void setChild_price(BigDecimal child_price) {
		this.child_price = child_price;
	}
	public BigDecimal getVip_sale_price() {
		return vip_sale_price;
	}
	public void setVip_sale_price(BigDecimal vip_sale_price) {
		this.vip_sale_price = vip_sale_price;
	}
	public BigDecimal getVip_child_price() {
		return vip_child_price;
	}
	public void setVip_child_price(BigDecimal vip_child_price) {
		this.vip_child_price = vip_child_price;
	}
	public BigDecimal getPack_price() {
		return pack_price;
	}
	public void setPack_price(BigDecimal pack_price) {
		this.pack_price = pack_price;
	}
	public BigDecimal getVip_pack_price() {
		return vip_pack_price;
	}
	public void setVip_pack_price(BigDecimal vip_pack_price) {
		this.vip_pack_price = vip_pack_price;
	}
	public BigDecimal getRoom_price_diff() {
		return room_price_diff;
	}
	public void setRoom_price_diff(BigDecimal room_price_diff) {
		this.room_price_diff = room_price_diff;
	}
	public String getSell_date() {
		return sell_date;
	}
	public void setSell_date(String sell_date) {
		this.sell_date = sell_date;
	}

}
