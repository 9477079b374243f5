/*
 * Holds a store's profile as Strings: owner and store IDs, logo and banner addresses, name,
 * notice, contact details, goods counts and creation time. The eleven-argument constructor fills
 * every field except store_url, which is set only through setStore_url and otherwise stays null.
 * The no-argument constructor leaves all twelve fields null. Counts are kept as text, so callers
 * must parse them before doing arithmetic.
 */
package com.selretix.model.store;

import java.io.Serializable;

/**
 * 店铺信息Model
 */
public class Store implements Serializable {
	/**
	 * 版本
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Leaves every field null; each must then be set through its setter.
	 */
	public Store() {
	}

	/**
	 * Arguments are all Strings and are assigned by position, so swapping for example contact_no
	 * and store_banner_rsurl still compiles but stores each value in the other's field. store_url
	 * has no parameter here.
	 */
	public Store(String member_id, String store_id, String store_logo_rsurl, String store_name,
			String store_notice, String contact_type, String contact_no, String store_banner_rsurl, 
			String goods_count, String yesterday_goods_sale_count, String create_time) {
		this.member_id = member_id;
		this.store_id = store_id;
		this.store_logo_rsurl = store_logo_rsurl;
		this.store_name = store_name;
		this.store_notice = store_notice;
		this.contact_type = contact_type;
		this.contact_no = contact_no;
		this.store_banner_rsurl = store_banner_rsurl;
		this.goods_count = goods_count;
		this.yesterday_goods_sale_count = yesterday_goods_sale_count;
		this.create_time = create_time;
	}
	/**
	 * 用户ID
	 */
	private String member_id;
	/**
	 * 店铺ID
	 */
	private String store_id;
	/**
	 * 店标
	 */
	private String store_logo_rsurl;
	/**
	 * 店铺名称
	 */
	private String store_name;
	/**
	 * 店铺公告
	 */
	private String store_notice;
	/**
	 * 联系类型
	 */
	private String contact_type;
	/**
	 * 联系电话
	 */
	private String contact_no;
	/**
	 * 店招
	 */
	private String store_banner_rsurl;
	/**
	 * 商品数量
	 */
	private String goods_count;
	/**
	 * 昨日商品销量
	 */
	private String yesterday_goods_sale_count;
	/**
	 * 创建时间
	 */
	private String create_time;
	/**
	 * 店铺URL
	 */
	private String store_url;
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	/**
	 * Returns whatever address text was stored; no URL format is enforced.
	 */
	public String getStore_logo_rsurl() {
		return store_logo_rsurl;
	}
	public void setStore_logo_rsurl(String store_logo_rsurl) {
		this.store_logo_rsurl = store_logo_rsurl;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getStore_notice() {
		return store_notice;
	}
	public void setStore_notice(String store_notice) {
		this.store_notice = store_notice;
	}
	public String getContact_type() {
		return contact_type;
	}
	public void setContact_type(String contact_type) {
		this.contact_type = contact_type;
	}
	public String getContact_no() {
		return contact_no;
	}
	public void setContact_no(String contact_no) {
		this.contact_no = contact_no;
	}
	public String getStore_banner_rsurl() {
		return store_banner_rsurl;
	}
	public void setStore_banner_rsurl(String store_banner_rsurl) {
		this.store_banner_rsurl = store_banner_rsurl;
	}
	/**
	 * Returns the count as stored text, so a value such as "12" must be parsed before use; a null
	 * or non-numeric value is passed back unchanged.
	 */
	public String getGoods_count() {
		return goods_count;
	}
	public void setGoods_count(String goods_count) {
		this.goods_count = goods_count;
	}
	public String getYesterday_goods_sale_count() {
		return yesterday_goods_sale_count;
	}
	public void setYesterday_goods_sale_count(String yesterday_goods_sale_count) {
		this.yesterday_goods_sale_count = yesterday_goods_sale_count;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	/**
	 * Null unless setStore_url was called, since neither constructor assigns it.
	 */
	public String getStore_url() {
		return store_url;
	}
	public void setStore_url(String store_url) {
		this.store_url = store_url;
	}
	
}
