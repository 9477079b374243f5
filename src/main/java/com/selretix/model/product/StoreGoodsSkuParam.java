/*
 * Pairs a SKU id with a store sale price as strings, forming one entry of a store price parameter.
 */
package com.selretix.model.product;

import java.io.Serializable;

/**
 * 店内商品库存参数
 */
public class StoreGoodsSkuParam implements Serializable {
  private static final long serialVersionUID = 1L;
  /**
   * sku ID
   */
  public String sku_id;
  /**
   * 店内售价
   */
  public String store_sale_price;

  public StoreGoodsSkuParam() {

  }

  /**
   * Stores both strings as given, with no parsing or null checks.
   */
  public StoreGoodsSkuParam(String sku_id, String store_sale_price) {
    super();
    this.sku_id = sku_id;
    this.store_sale_price = store_sale_price;
  }

}
