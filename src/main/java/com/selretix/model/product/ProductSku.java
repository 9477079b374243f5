/*
 * Describes one SKU of a product: its id, property text, sold and remaining quantities, three
 * prices and create time, all as strings. Product.toPurchase looks SKUs up by sku_id and parses
 * settlement_price as a float.
 */
package com.selretix.model.product;

import java.io.Serializable;

/**
 * 商品库存
 */
public class ProductSku implements Serializable {
  private static final long serialVersionUID = 1L;
  /**
   * skuProId
   */
  public String sku_id;
  /**
   * 属性值
   */
  public String sku_properties_name;
  /**
   * 销量
   */
  public String sale_quantity;
  /**
   * 剩余库存量
   */
  public String leaving_quantity;
  /**
   * 市场价
   */
  public String listed_price;
  /**
   * 推荐卖价
   */
  public String recommend_sell_price;
  /**
   * 建议采购价
   */
  public String settlement_price;
  /**
   * 创建时间
   */
  public String create_time;

  public ProductSku() {

  }

  /**
   * The first argument, _skuPvId, becomes sku_id. The eight String parameters are positional, so a
   * misordered call compiles silently.
   */
  public ProductSku(String _skuPvId,
                    String _sku_properties_name, String _sale_quantity, String _leaving_quantity,
                    String _listed_price, String _recommend_sell_price, String _settlement_price,
                    String _create_time) {
    super();
    this.sku_id = _skuPvId;
    this.sku_properties_name = _sku_properties_name;
    this.sale_quantity = _sale_quantity;
    this.leaving_quantity = _leaving_quantity;
    this.listed_price = _listed_price;
    this.recommend_sell_price = _recommend_sell_price;
    this.settlement_price = _settlement_price;
    this.create_time = _create_time;
  }

}
