/*
 * Cart entry for one product: id, SKU barcode, quantity and game id. A plain holder with no
 * checks; unset numbers read 0 and the barcode reads null.
 */
package com.selretix.vo.request;

import java.io.Serializable;

/**
 * 商品购物车
 */
public class Product implements Serializable {
    private static final long serialVersionUID = 6206623901340037188L;
    private long id;
    private String product_sku_barcode;
    /**
     * The quantity is named buy_num here but buy_count in AppProduct, so code copying between the
     * two must map the names by hand.
     */
    private int buy_num;
    private long game_id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProduct_sku_barcode() {
        return product_sku_barcode;
    }

    public void setProduct_sku_barcode(String product_sku_barcode) {
        this.product_sku_barcode = product_sku_barcode;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public long getGame_id() {
        return game_id;
    }

    public void setGame_id(long game_id) {
        this.game_id = game_id;
    }

}
