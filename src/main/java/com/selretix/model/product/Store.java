/*
 * Holds a store's basic profile, all as strings: id, logo path, name, contact type and number, and
 * store link. StoreGoodsDetail embeds one for the store that owns an item.
 */
package com.selretix.model.product;

import java.io.Serializable;

/**
 * 店铺信息
 */
public class Store implements Serializable {
  private static final long serialVersionUID = 1L;
  /**
   * 店铺ID
   */
  public String store_id;
  /**
   * 店铺LOGO图请求路径
   */
  public String store_logo_rsurl;
  /**
   * 店铺名称
   */
  public String store_name;
  /**
   * 店铺联系方式类型
   */
  public String contact_type;
  /**
   * 店铺联系号码
   */
  public String contact_no;
  /**
   * 店铺URL
   */
  public String store_url;

  public Store() {

  }

  /**
   * Six String parameters in a fixed order; swapped arguments compile without error, so keep the
   * order.
   */
  public Store(String store_id, String store_logo_rsurl,
               String store_name, String contact_type, String contact_no, String store_url) {
    super();
    this.store_id = store_id;
    this.store_logo_rsurl = store_logo_rsurl;
    this.store_name = store_name;
    this.contact_type = contact_type;
    this.contact_no = contact_no;
    this.store_url = store_url;
  }

}
