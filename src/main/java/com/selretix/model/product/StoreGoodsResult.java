/*
 * Represents one row of a store's item listing: ids, name, picture and access paths, stock, sales,
 * listing time and three prices as strings. It has only a no-arg constructor, so callers set the
 * public fields directly.
 */
package com.selretix.model.product;

import java.io.Serializable;

/**
 * 店内商品分页列表
 */
public class StoreGoodsResult implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 店内商品Id
     */
    public String store_goods_id;
    /**
     * 店铺ID
     */
    public String store_id;
    /**
     * 商品名称
     */
    public String store_goods_name;
    /**
     * 图片请求Url
     */
    public String picture_rsurl;
    /**
     * 请求路径
     */
    public String url;
    /**
     * 剩余库存量
     */
    public String leaving_quantity;
    /**
     * 店内总销量
     */
    public String store_sale_quantity;
    /**
     * 上架时间
     */
    public String last_for_sale_time;
    /**
     * 店内售价
     */
    public String store_price;
    /**
     * 推荐卖价
     */
    public String recommend_sell_price;
    /**
     * 建议采购价
     */
    public String settlement_price;

    /**
     * Leaves every field null; nothing sets defaults.
     */
    public StoreGoodsResult() {

    }

}
