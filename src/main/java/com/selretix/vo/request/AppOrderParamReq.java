/*
 * Carries the parameters of one order submission: buyer and seller ids, cart ids, amounts, coupon
 * and game discounts, and a list of AppProduct lines. It only stores values; no total is computed
 * or checked against the product lines. Ids are primitive long and read 0 when not set. Money
 * types are mixed: the total and freight amounts are text, while the two discount amounts are
 * double.
 */
package com.selretix.vo.request;

import java.io.Serializable;
import java.util.List;

/**
 * 订单提交参数
 */
public class AppOrderParamReq implements Serializable {

    private static final long serialVersionUID = -6906011202087501077L;
    /**
     * 购买者门店id
     */
    private long buyer_store_id;
    /**
     * 购买者店员id
     */
    private long buye_store_member_id;

    private String buyer_remark;

    private long romotion_id;

    private long seller_store_id;

    private long seller_member_id;

    /**
     * Several cart ids held in one String; this class neither splits nor checks it.
     */
    private String cart_ids;
    /**
     * 订单总金额
     */

    private String order_total_amount;
    /**
     * 运费总金额
     */

    private String freight_amount;
    /**
     * 订单优惠券id
     */
    private long order_coupon_id;

    /**
     * Held as double, unlike the String total and freight amounts, so binary rounding applies: for
     * example, 0.1 + 0.2 computed in double gives 0.30000000000000004.
     */
    private double order_coupon_discount_amount;

    /**
     * 商品优惠券id
     */
    private String product_coupon_ids;
    /**
     * 游戏id
     */
    private long order_game_id;
    /**
     * 游戏优惠金额
     */
    private double order_game_discount_amount;

    /**
     * Order lines as AppProduct. Null until set and not compared with cart_ids here.
     */
    private List<AppProduct> products;

    public long getBuyer_store_id() {
        return buyer_store_id;
    }

    public void setBuyer_store_id(long buyer_store_id) {
        this.buyer_store_id = buyer_store_id;
    }

    public long getBuye_store_member_id() {
        return buye_store_member_id;
    }

    public void setBuye_store_member_id(long buye_store_member_id) {
        this.buye_store_member_id = buye_store_member_id;
    }

    public String getBuyer_remark() {
        return buyer_remark;
    }

    public void setBuyer_remark(String buyer_remark) {
        this.buyer_remark = buyer_remark;
    }

    public long getRomotion_id() {
        return romotion_id;
    }

    public void setRomotion_id(long romotion_id) {
        this.romotion_id = romotion_id;
    }

    public long getSeller_store_id() {
        return seller_store_id;
    }

    public void setSeller_store_id(long seller_store_id) {
        this.seller_store_id = seller_store_id;
    }

    public long getSeller_member_id() {
        return seller_member_id;
    }

    public void setSeller_member_id(long seller_member_id) {
        this.seller_member_id = seller_member_id;
    }

    public String getCart_ids() {
        return cart_ids;
    }

    public void setCart_ids(String cart_ids) {
        this.cart_ids = cart_ids;
    }

    public String getOrder_total_amount() {
        return order_total_amount;
    }

    public void setOrder_total_amount(String order_total_amount) {
        this.order_total_amount = order_total_amount;
    }

    public String getFreight_amount() {
        return freight_amount;
    }

    public void setFreight_amount(String freight_amount) {
        this.freight_amount = freight_amount;
    }

    public long getOrder_coupon_id() {
        return order_coupon_id;
    }

    public void setOrder_coupon_id(long order_coupon_id) {
        this.order_coupon_id = order_coupon_id;
    }

    public double getOrder_coupon_discount_amount() {
        return order_coupon_discount_amount;
    }

    public void setOrder_coupon_discount_amount(double order_coupon_discount_amount) {
        this.order_coupon_discount_amount = order_coupon_discount_amount;
    }

    /**
     * Several product coupon ids travel as one String, which this class neither splits nor
     * validates.
     */
    public String getProduct_coupon_ids() {
        return product_coupon_ids;
    }

    public void setProduct_coupon_ids(String product_coupon_ids) {
        this.product_coupon_ids = product_coupon_ids;
    }

    public long getOrder_game_id() {
        return order_game_id;
    }

    public void setOrder_game_id(long order_game_id) {
        this.order_game_id = order_game_id;
    }

    /**
     * Double like the coupon discount; reads 0.0 when no game discount was set.
     */
    public double getOrder_game_discount_amount() {
        return order_game_discount_amount;
    }

    public void setOrder_game_discount_amount(double order_game_discount_amount) {
        this.order_game_discount_amount = order_game_discount_amount;
    }

    /**
     * Returns the list itself, so changes made through it change this request.
     */
    public List<AppProduct> getProducts() {
        return products;
    }

    public void setProducts(List<AppProduct> products) {
        this.products = products;
    }

}
