/*
 * Gathers everything shown for one item in a store into one serializable object. That covers ids,
 * name, recommendation flag, tags, description, sales, delivery notes, four prices, remaining
 * stock, pictures, per-SKU stock and the owning Store. The data is held as strings and plain
 * references, with no parsing or checking. Callers fill it either through public fields or through
 * the sixteen-argument constructor.
 */
package com.selretix.model.product;

import java.io.Serializable;
import java.util.List;

/**
 * 店内商品详情
 */
public class StoreGoodsDetail implements Serializable {
    /**
     * With a value of 1L, this only stays compatible with stored data while field changes are kept
     * compatible.
     */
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
    public String name;
    /**
     * 是否推荐,1:是，0:否
     */
    public String is_recommend;
    /**
     * 推荐标签
     */
    public String store_tags;
    /**
     * 描述
     */
    public String describe_note;
    /**
     * 店内总销量
     */
    public String store_sale_quantity;
    /**
     * 快递说明
     */
    public String express_intro;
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
     * 店内售价
     */
    public String store_price;
    /**
     * 详情描述图片
     */
    public List<Picture> pictures;
    /**
     * sku库存
     */
    public List<StoreGoodsSku> store_goods_skus;
    /**
     * 商品所属店铺基础信息
     */
    public Store store;
    /**
     * 剩余库存
     */
    public String leaving_quantity;

    public StoreGoodsDetail() {

    }

    /**
     * Assigns all sixteen fields in parameter order. The twelve leading String parameters accept
     * each other's values, so a misplaced argument compiles and stores the wrong data. The lists
     * and the Store are kept by reference, not copied. leaving_quantity comes last, after store,
     * unlike its place in the field list.
     */
    public StoreGoodsDetail(String store_goods_id,
                            String store_id, String name, String is_recommend,
                            String store_tags, String describe_note, String store_sale_quantity,
                            String express_intro, String listed_price, String recommend_sell_price,
                            String settlement_price, String store_price, List<Picture> pictures,
                            List<StoreGoodsSku> store_goods_skus, Store store,
                            String leaving_quantity) {
        super();
        this.store_goods_id = store_goods_id;
        this.store_id = store_id;
        this.name = name;
        this.is_recommend = is_recommend;
        this.store_tags = store_tags;
        this.describe_note = describe_note;
        this.store_sale_quantity = store_sale_quantity;
        this.express_intro = express_intro;
        this.listed_price = listed_price;
        this.recommend_sell_price = recommend_sell_price;
        this.settlement_price = settlement_price;
        this.store_price = store_price;
        this.pictures = pictures;
        this.store_goods_skus = store_goods_skus;
        this.store = store;
        this.leaving_quantity = leaving_quantity;
    }

}
