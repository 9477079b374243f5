/*
 * Serializable order line, built from a Purchase by parse or filled through setters. Ids, count
 * and prices are all held as text.
 */
package com.selretix.model;

import com.selretix.model.order.Purchase;

import java.io.Serializable;

/**
 * 下单商品
 */
public class ProductVO implements Serializable {

	/**
	 * Fixed, so serialized objects stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to an empty string rather than null, as do shopCartId and couponId; the other
	 * fields start as null.
	 */
	private String purchaseCartId = "";
	private String platformProductId;
	private String shopCartId = "";
	private String storeGoodsId;
	private String buyCount;
	private String couponId = "";
	private String disountPrice;
	private String productSkuId;
	private String salePrice;
	private String paymentPrice;

	/**
	 * 采购车中的一项转成下单商品
	 */
	public static ProductVO parse(Purchase purchase) {
		ProductVO vo = new ProductVO();
		// String.valueOf gives the text form of each value.
		vo.purchaseCartId = String.valueOf(purchase.getPurchase_id());
		vo.platformProductId = String.valueOf(purchase.getPlatform_product_id());
		vo.productSkuId = String.valueOf(purchase.getProduct_sku_id());
		vo.buyCount = String.valueOf(purchase.getBuy_count());
		// Prices are copied as they come: salePrice from the unit price, paymentPrice from the
		// total.
		vo.salePrice = purchase.getProduct_unit_price();
		vo.paymentPrice = purchase.getTotal_price();
		// shopCartId and couponId keep their empty defaults; storeGoodsId and disountPrice stay
		// null.
		return vo;
	}

	public String getPurchaseCartId() {
		return purchaseCartId;
	}

	public void setPurchaseCartId(String purchaseCartId) {
		this.purchaseCartId = purchaseCartId;
	}

	public String getPlatformProductId() {
		return platformProductId;
	}

	public void setPlatformProductId(String platformProductId) {
		this.platformProductId = platformProductId;
	}

	public String getShopCartId() {
		return shopCartId;
	}

	public void setShopCartId(String shopCartId) {
		this.shopCartId = shopCartId;
	}

	public String getStoreGoodsId() {
		return storeGoodsId;
	}

	public void setStoreGoodsId(String storeGoodsId) {
		this.storeGoodsId = storeGoodsId;
	}

	public String getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getDisountPrice() {
		return disountPrice;
	}

	public void setDisountPrice(String disountPrice) {
		this.disountPrice = disountPrice;
	}

	public String getProductSkuId() {
		return productSkuId;
	}

	public void setProductSkuId(String productSkuId) {
		this.productSkuId = productSkuId;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getPaymentPrice() {
		return paymentPrice;
	}

	public void setPaymentPrice(String paymentPrice) {
		this.paymentPrice = paymentPrice;
	}
}
