/*
 * One product line of an order submission: product id, SKU barcode, quantity, game id and two
 * prices. A plain holder with no checks, so a zero or negative buy_count is stored as given.
 */
package com.selretix.vo.request;

import java.io.Serializable;

/**
 * 订单提交的product参数
 */
public class AppProduct implements Serializable {
    private static final long serialVersionUID = 3421172109417110616L;

    /**
     * 商品id
     */
    private long product_id;
    /**
     * 商品sku码
     */
    private String product_sku_barcode;
    /**
     * 购买数量
     */
    private int buy_count;
    /**
     * 游戏id
     */
    private long product_game_id;
    /**
     * Double, like product_price. No relation between the two prices is enforced here, and an
     * unset price reads 0.0.
     */
    private double product_game_price;
    /**
     * 商品价格
     */
    private double product_price;

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public String getProduct_sku_barcode() {
        return product_sku_barcode;
    }

    public void setProduct_sku_barcode(String product_sku_barcode) {
        this.product_sku_barcode = product_sku_barcode;
    }

    /**
     * Primitive int; reads 0 when never set.
     */
    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public long getProduct_game_id() {
        return product_game_id;
    }

    public void setProduct_game_id(long product_game_id) {
        this.product_game_id = product_game_id;
    }

    public double getProduct_game_price() {
        return product_game_price;
    }

    public void setProduct_game_price(double product_game_price) {
        this.product_game_price = product_game_price;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

}
