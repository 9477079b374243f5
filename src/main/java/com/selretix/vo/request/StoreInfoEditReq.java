/*
 * Holds the editable profile of an existing store, found by store_id: logo and banner, name,
 * notice, contact handles and phone, and an address split into province, city, area and street
 * levels. Each level has both a code and a display name. It is a serializable holder with a no-arg
 * constructor and plain accessors, and no field is validated. Fields left unset stay null, so a
 * null field here is not told apart from one a caller meant to clear.
 */
package com.selretix.vo.request;

import java.io.Serializable;

/**
 * Only the no-arg constructor exists, so an instance is built empty and filled through the
 * setters.
 */
public class StoreInfoEditReq implements Serializable{
	/**
	 * Fixed serialization version; changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = 5854817392152740626L;
	/**
	 * The Long id is the only field that identifies which store is edited; the other fields carry
	 * the new values.
	 */
	private Long store_id;//店铺ID
	/**
	 * Holds the logo reference as a string, next to the banner reference below.
	 */
	private String store_logo_rsurl;
	private String store_name;//商店名称
	private String store_notice;//商店公告
	/**
	 * The accessors getContact_QQ/setContact_QQ keep the upper-case suffix, so introspection gives
	 * the property contact_QQ.
	 */
	private String contact_QQ;//联系qq
	private String contact_weixin;//联系微信
	private String store_banner_rsurl;//店铺banner图
	/**
	 * Each address level is stored twice, as a code and as a name, and this class does not check
	 * that the two agree.
	 */
	private String province_ccode;//省级code
	private String province_name;
	private String city_ccode;//市级code
	private String city_name;
	private String area_ccode;//区级code
	private String area_name;
	private String street_ccode;//街道code
	private String street_name;
	private String address;//详细地址
	private String contact_phone;//门店电话
	
	/**
	 * An explicit empty constructor; since no other constructor is declared, it matches the
	 * implicit default.
	 */
	public StoreInfoEditReq(){
		
	}

	
	public Long getStore_id() {
		return store_id;
	}
	public void setStore_id(Long store_id) {
		this.store_id = store_id;
	}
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
	public String getContact_QQ() {
		return contact_QQ;
	}
	public void setContact_QQ(String contact_QQ) {
		this.contact_QQ = contact_QQ;
	}
	public String getContact_weixin() {
		return contact_weixin;
	}
	public void setContact_weixin(String contact_weixin) {
		this.contact_weixin = contact_weixin;
	}
	public String getStore_banner_rsurl() {
		return store_banner_rsurl;
	}
	public void setStore_banner_rsurl(String store_banner_rsurl) {
		this.store_banner_rsurl = store_banner_rsurl;
	}
	public String getProvince_ccode() {
		return province_ccode;
	}
	public void setProvince_ccode(String province_ccode) {
		this.province_ccode = province_ccode;
	}
	public String getProvince_name() {
		return province_name;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	public String getCity_ccode() {
		return city_ccode;
	}
	public void setCity_ccode(String city_ccode) {
		this.city_ccode = city_ccode;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public String getArea_ccode() {
		return area_ccode;
	}
	public void setArea_ccode(String area_ccode) {
		this.area_ccode = area_ccode;
	}
	public String getArea_name() {
		return area_name;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public String getStreet_ccode() {
		return street_ccode;
	}
	public void setStreet_ccode(String street_ccode) {
		this.street_ccode = street_ccode;
	}
	public String getStreet_name() {
		return street_name;
	}
	public void setStreet_name(String street_name) {
		this.street_name = street_name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getContact_phone() {
		return contact_phone;
	}
	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}
	

}
