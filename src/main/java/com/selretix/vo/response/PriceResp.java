/*
 * Serializable price summary for an order, made of payable total, goods total, discount total,
 * freight and a free-shipping flag. All five are wrapper types, so any of them is null until its
 * setter is called. A nested Product class describes one purchased line by product id, quantity,
 * unit price and SKU barcode.
 */
package com.selretix.vo.response;

import java.io.Serializable;

public class PriceResp implements Serializable {
	private static final long serialVersionUID = -523716835665528536L;

	//应付总金额	pay_total_amount
	private Double pay_total_amount;
	//商品总价	goods_total_amount
	private Double goods_total_amount;
	//优惠总价	discount_total_amount
	private Double discount_total_amount;
	//运费	freight_amount
	private Double freight_amount;
	//是否包邮	 is_free_shipping	是（true）、否（false）	 
	private Boolean is_free_shipping;
	
	/**
	 * The getters return the stored Double as is and do no rounding or recomputation, so the
	 * totals stay exactly as set, including null.
	 */
	public Double getPay_total_amount() {
		return pay_total_amount;
	}
	public void setPay_total_amount(Double pay_total_amount) {
		this.pay_total_amount = pay_total_amount;
	}
	public Double getGoods_total_amount() {
		return goods_total_amount;
	}
	public void setGoods_total_amount(Double goods_total_amount) {
		this.goods_total_amount = goods_total_amount;
	}
	public Double getDiscount_total_amount() {
		return discount_total_amount;
	}
	public void setDiscount_total_amount(Double discount_total_amount) {
		this.discount_total_amount = discount_total_amount;
	}
	public Double getFreight_amount() {
		return freight_amount;
	}
	public void setFreight_amount(Double freight_amount) {
		this.freight_amount = freight_amount;
	}
	/**
	 * This returns a Boolean wrapper, so code that unboxes it to boolean throws
	 * NullPointerException when the flag was never set.
	 */
	public Boolean getIs_free_shipping() {
		return is_free_shipping;
	}
	public void setIs_free_shipping(Boolean is_free_shipping) {
		this.is_free_shipping = is_free_shipping;
	}

	/**
	 * @Description : 出参
	 */
	public class Product  implements Serializable {

		/**
		 * Product is a non-static inner class, so each instance needs an enclosing PriceResp and
		 * is created as resp.new Product().
		 */
		private static final long serialVersionUID = -4271279939662163903L;
		//商品id	product_id
		private long product_id;
		//商品购买数量	buy_count
		private long buy_count;
		//商品单价	deal_unit_price
		private Double deal_unit_price;
		//商品条形码	product_sku_barcode
		private String product_sku_barcode;
		
		/**
		 * product_id and buy_count are primitive longs that default to 0, while deal_unit_price is
		 * a Double that defaults to null.
		 */
		public long getProduct_id() {
			return product_id;
		}
		public void setProduct_id(long product_id) {
			this.product_id = product_id;
		}
		public long getBuy_count() {
			return buy_count;
		}
		public void setBuy_count(long buy_count) {
			this.buy_count = buy_count;
		}
		public Double getDeal_unit_price() {
			return deal_unit_price;
		}
		public void setDeal_unit_price(Double deal_unit_price) {
			this.deal_unit_price = deal_unit_price;
		}
		public String getProduct_sku_barcode() {
			return product_sku_barcode;
		}
		public void setProduct_sku_barcode(String product_sku_barcode) {
			this.product_sku_barcode = product_sku_barcode;
		}
		
		 
	}
	
}
