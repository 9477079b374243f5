/*
 * Represents one row of a product promotion listing: name, picture path, id, prices and tags as
 * strings, plus the games the product belongs to. The fields are public and may be set directly or
 * through the full constructor.
 */
package com.selretix.model.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品促销分页列表
 *
 */
public class ProductResult implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * 商品名称
   */
  public String name;
  /**
   * 商品图片路径
   */
  public String picture_rsurl;
  /**
   * 商品Id
   */
  public String id;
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
   * 标签
   */
  public String tags;
  /**
   * The list passed to the constructor is stored by reference, so later changes to it show here.
   */
  public List<ProductGamesResult> product_games;

  public ProductResult() {

  }

  /**
   * Takes eight arguments, seven of them Strings in a fixed order. Swapping two of them still
   * compiles, so callers must keep the order exactly.
   */
  public ProductResult(String _name, String _picture_rsurl, String _id, String _listed_price,
                       String _recommend_sell_price, String _settlement_price, String _tags, List<ProductGamesResult> product_games) {
    super();
    this.name = _name;
    this.picture_rsurl = _picture_rsurl;
    this.id = _id;
    this.listed_price = _listed_price;
    this.recommend_sell_price = _recommend_sell_price;
    this.settlement_price = _settlement_price;
    this.tags = _tags;

    this.product_games = product_games;
  }

}
