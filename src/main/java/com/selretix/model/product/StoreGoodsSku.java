/*
 * Describes one SKU of an item in a store: its own id and the product SKU id it refers to,
 * property text, stock, store sales, and several prices including a min and max store price. Every
 * value is kept as a String and nothing is validated.
 */
package com.selretix.model.product;

import java.io.Serializable;

/**
 * 店内商品库存
 */
public class StoreGoodsSku implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 店内商品SKU ID
     */
    public String sku_id;
    /**
     * 属性值
     */
    public String sku_properties_name;
    /**
     * 商城可售数量
     */
    public String leaving_quantity;
    /**
     * 市场价
     */
    public String listed_price;
    /**
     * 商城售价
     */
    public String recommend_sell_price;
    /**
     * 建议采购价
     */
    public String settlement_price;
    /**
     * 店内sku售价
     */
    public String store_price;
    /**
     * 已审核总销量
     */
    public String store_sale_quantity;
    /**
     * 商品Sku ID
     */
    public String product_sku_id;
    /**
     * 最低商品价
     */
    public String store_sell_min_price;
    /**
     * 最高商品价
     */
    public String store_sell_max_price;

    public StoreGoodsSku() {

    }

    /**
     * Takes eleven String arguments and stores each in the field of the same name. Because every
     * parameter has the same type, passing them in the wrong order compiles and silently mislabels
     * prices or ids.
     */
    public StoreGoodsSku(String sku_id,
                         String sku_properties_name, String leaving_quantity, String listed_price,
                         String recommend_sell_price, String settlement_price, String store_price,
                         String store_sale_quantity, String product_sku_id,
                         String store_sell_min_price, String store_sell_max_price) {
        super();
        this.sku_id = sku_id;
        this.sku_properties_name = sku_properties_name;
        this.leaving_quantity = leaving_quantity;
        this.listed_price = listed_price;
        this.recommend_sell_price = recommend_sell_price;
        this.settlement_price = settlement_price;
        this.store_price = store_price;
        this.store_sale_quantity = store_sale_quantity;
        this.product_sku_id = product_sku_id;
        this.store_sell_min_price = store_sell_min_price;
        this.store_sell_max_price = store_sell_max_price;
    }

}
