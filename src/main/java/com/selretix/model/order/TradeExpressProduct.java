/*
 * Holds one product line of a trade as a mutable, Java-serializable bean: identifiers, display
 * name, SKU text, price, quantity and a count. Each getter returns its field unchanged, and each
 * setter stores its argument unchanged. Nothing here validates, converts or derives a value, so
 * null or malformed input passes straight through to callers.
 */
package com.selretix.model.order;

import java.io.Serializable;

public class TradeExpressProduct implements Serializable {

	/**
	 * Fixed stream identifier, so serialized instances stay readable after compatible edits;
	 * changing it makes previously written streams fail to deserialize.
	 */
	private static final long serialVersionUID = -1710559664116511296L;
	private Long store_goods_id;
	private Long platform_product_id;
	private String sku_properties_name;
	private String product_name;
	private String product_logo_rsurl;
	/**
	 * The price is kept as text and never parsed here, so any arithmetic or numeric ordering needs
	 * conversion by the caller.
	 */
	private String sale_price;
	/**
	 * Boxed, so it may be null; unboxing a null into an int throws NullPointerException.
	 */
	private Integer buy_count;
	private Long order_id;
	private String outer_sku_id;
	private Integer can_service_product_count;
	public Long getStore_goods_id() {
		return store_goods_id;
	}
	public void setStore_goods_id(Long store_goods_id) {
		this.store_goods_id = store_goods_id;
	}
	public Long getPlatform_product_id() {
		return platform_product_id;
	}
	public void setPlatform_product_id(Long platform_product_id) {
		this.platform_product_id = platform_product_id;
	}
	public String getSku_properties_name() {
		return sku_properties_name;
	}
	public void setSku_properties_name(String sku_properties_name) {
		this.sku_properties_name = sku_properties_name;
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
	public String getSale_price() {
		return sale_price;
	}
	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}
	public Integer getBuy_count() {
		return buy_count;
	}
	public void setBuy_count(Integer buy_count) {
		this.buy_count = buy_count;
	}
	public Long getOrder_id() {
		return order_id;
	}
	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}
	public String getOuter_sku_id() {
		return outer_sku_id;
	}
	public void setOuter_sku_id(String outer_sku_id) {
		this.outer_sku_id = outer_sku_id;
	}
	public Integer getCan_service_product_count() {
		return can_service_product_count;
	}
	public void setCan_service_product_count(Integer can_service_product_count) {
		this.can_service_product_count = can_service_product_count;
	}
}
