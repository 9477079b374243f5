/*
 * Carries what the buyer sends when an order from one seller store is priced and then submitted:
 * how the goods are received, receiver details, warehouse, seller store and member ids, a coupon
 * id, freight, cart ids and a list of product lines. Every getter and setter reads or writes its
 * field directly, with no checks and no defaults beyond Java's own. The nested ProductParam holds
 * one line as product id, SKU barcode, quantity and one more id.
 */
package com.selretix.vo.request;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单价格计算与提交
 */
public class OrderPriceCalculationReq {

	/**
	 * Free text; no allowed values are checked here.
	 */
	private String come_from;
	/** 0 自提，1 配送 */
	private short receiver_type;
	/**
	 * Primitive long, so a request that never sets it carries 0 rather than null; the same holds
	 * for seller_store_id, seller_member_id and coupon_id.
	 */
	private long warehouse_id;
	private String receiver_name;
	private String receiver_mobile;
	private String receiver_area_ccode;
	private String receiver_address;
	private String receiver_zip_code;
	private String buyer_remark;
	private long seller_store_id;
	private long seller_member_id;
	private long coupon_id;
	/**
	 * Unlike the primitive ids, this BigDecimal stays null until set, so code that adds to it must
	 * handle null.
	 */
	private BigDecimal freight_amount;
	/**
	 * Boxed elements, so single entries may be null as well as the whole array.
	 */
	private Long[] cart_ids;
	private List<ProductParam> products;

	public String getCome_from() { return come_from; }
	public void setCome_from(String come_from) { this.come_from = come_from; }
	public short getReceiver_type() { return receiver_type; }
	/**
	 * Takes a short, so an int value needs a cast, as in setReceiver_type((short) 1); Java does
	 * not narrow a plain int argument on a method call.
	 */
	public void setReceiver_type(short receiver_type) { this.receiver_type = receiver_type; }
	public long getWarehouse_id() { return warehouse_id; }
	public void setWarehouse_id(long warehouse_id) { this.warehouse_id = warehouse_id; }
	public String getReceiver_name() { return receiver_name; }
	public void setReceiver_name(String receiver_name) { this.receiver_name = receiver_name; }
	public String getReceiver_mobile() { return receiver_mobile; }
	public void setReceiver_mobile(String receiver_mobile) { this.receiver_mobile = receiver_mobile; }
	public String getReceiver_area_ccode() { return receiver_area_ccode; }
	public void setReceiver_area_ccode(String receiver_area_ccode) { this.receiver_area_ccode = receiver_area_ccode; }
	public String getReceiver_address() { return receiver_address; }
	public void setReceiver_address(String receiver_address) { this.receiver_address = receiver_address; }
	public String getReceiver_zip_code() { return receiver_zip_code; }
	public void setReceiver_zip_code(String receiver_zip_code) { this.receiver_zip_code = receiver_zip_code; }
	public String getBuyer_remark() { return buyer_remark; }
	public void setBuyer_remark(String buyer_remark) { this.buyer_remark = buyer_remark; }
	public long getSeller_store_id() { return seller_store_id; }
	public void setSeller_store_id(long seller_store_id) { this.seller_store_id = seller_store_id; }
	public long getSeller_member_id() { return seller_member_id; }
	public void setSeller_member_id(long seller_member_id) { this.seller_member_id = seller_member_id; }
	public long getCoupon_id() { return coupon_id; }
	public void setCoupon_id(long coupon_id) { this.coupon_id = coupon_id; }
	public BigDecimal getFreight_amount() { return freight_amount; }
	public void setFreight_amount(BigDecimal freight_amount) { this.freight_amount = freight_amount; }
	/**
	 * Returns the stored array itself, so writing into it changes this request too.
	 */
	public Long[] getCart_ids() { return cart_ids; }
	public void setCart_ids(Long[] cart_ids) { this.cart_ids = cart_ids; }
	public List<ProductParam> getProducts() { return products; }
	public void setProducts(List<ProductParam> products) { this.products = products; }

	/**
	 * One product line, given by product id and SKU barcode with a quantity.
	 */
	public static class ProductParam {
		private long product_id;
		private String product_sku_barcode;
		/**
		 * No lower bound is checked here; 0 or a negative count passes through unchanged.
		 */
		private int buy_count;
		/**
		 * Primitive long, read as 0 when not set.
		 */
		private long product_game_id;

		public long getProduct_id() { return product_id; }
		public void setProduct_id(long product_id) { this.product_id = product_id; }
		public String getProduct_sku_barcode() { return product_sku_barcode; }
		public void setProduct_sku_barcode(String product_sku_barcode) { this.product_sku_barcode = product_sku_barcode; }
		public int getBuy_count() { return buy_count; }
		public void setBuy_count(int buy_count) { this.buy_count = buy_count; }
		public long getProduct_game_id() { return product_game_id; }
		public void setProduct_game_id(long product_game_id) { this.product_game_id = product_game_id; }
	}
}
