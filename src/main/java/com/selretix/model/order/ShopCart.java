/*
 * Represents one item in a shopping cart tied to a store and a seller: which store goods and SKU,
 * how many, and at what unit and total price, plus the buyer's phone and a cookies key. It is a
 * serializable bean whose accessors read and write each field directly, with no defaults, checks
 * or derived values, so every field stays null until it is set.
 */
package com.selretix.model.order;

import java.io.Serializable;

/**
 * Unlike Purchase it has no selection flag or warehouse fields, and nothing here converts between
 * the two types.
 */
public class ShopCart implements Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it breaks deserialization of stored
	 * cart items.
	 */
	private static final long serialVersionUID = 24511157539869787L;
	
    //部分接口需要此属性（cook）
    private String buyer_cookies_key;

	/**
     * 购物车主键编号
     */
    private Long shop_cart_id;

    /**
     * 店铺主键编号
     */
    private Long store_id;

    /**
     * 店铺名称
     */
    private String store_name;

    /**
     * 买家手机
     */
    private String buyer_phone;

    /**
     * 卖家会员主键编号
     */
    private Long seller_member_id;

    /**
     * 店铺商品主键编号/仓库商品主键编号
     */
    private Long store_goods_id;

    /**
     * 商品名称
     */
    private String product_name;

    /**
     * 商品logo的相对url
     */
    private String product_logo_rsurl;

    /**
     * sku编号
     */
    private Long product_sku_id;

    /**
     * sku属性名称
     */
    private String sku_properties_name;

    /**
     * 购买数量
     */
    private Integer buy_count;

    /**
     * 译法单价
     */
    private String product_unit_price;

    /**
     * 总价
     */
    private String total_price;

    /**
     * 创建时间
     */
    private Long create_time;

    /**
     * 最后更新时间
     */
    private Long last_update_time;

    
    
    

    /**
     * The cookies key is separate from shop_cart_id and the buyer phone; this class does not set
     * any of them from the others.
     */
    public String getBuyer_cookies_key() {
		return buyer_cookies_key;
	}

	public void setBuyer_cookies_key(String buyer_cookies_key) {
		this.buyer_cookies_key = buyer_cookies_key;
	}

	public Long getStore_id() {
        return store_id;
    }

    public void setStore_id(Long store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    

    public String getBuyer_phone() {
        return buyer_phone;
    }

    public void setBuyer_phone(String buyer_phone) {
        this.buyer_phone = buyer_phone;
    }

    public Long getSeller_member_id() {
        return seller_member_id;
    }

    public void setSeller_member_id(Long seller_member_id) {
        this.seller_member_id = seller_member_id;
    }

    /**
     * One id field holds either a store goods id or a warehouse goods id, per its field comment;
     * nothing here records which kind it holds.
     */
    public Long getStore_goods_id() {
        return store_goods_id;
    }

    public void setStore_goods_id(Long store_goods_id) {
        this.store_goods_id = store_goods_id;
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

    public Long getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(Long product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public String getSku_properties_name() {
        return sku_properties_name;
    }

    public void setSku_properties_name(String sku_properties_name) {
        this.sku_properties_name = sku_properties_name;
    }

    /**
     * Buy count is a boxed Integer, so unboxing a null count throws a NullPointerException.
     */
    public Integer getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(Integer buy_count) {
        this.buy_count = buy_count;
    }

    /**
     * Unit and total prices are strings kept independently: setting a unit price of "5.00" and a
     * count of 4 leaves total_price unchanged until it is set too.
     */
    public String getProduct_unit_price() {
        return product_unit_price;
    }

    public void setProduct_unit_price(String product_unit_price) {
        this.product_unit_price = product_unit_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Long getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(Long last_update_time) {
        this.last_update_time = last_update_time;
    }

    /**
     * These accessors read and write the primary key declared first among the ids; it is null
     * until set.
     */
    public Long getShop_cart_id() {
        return shop_cart_id;
    }

    public void setShop_cart_id(Long shop_cart_id) {
        this.shop_cart_id = shop_cart_id;
    }
}
