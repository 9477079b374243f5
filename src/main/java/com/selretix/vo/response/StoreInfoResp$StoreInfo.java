/*
 * Carries a store's profile: ids, name, logo, banner, notice, region names and codes from province
 * down to street, contact details, three Byte flags, sales and goods counts, and a list of product
 * wrappers. Several getters replace null with a default so callers need no null check: the logo,
 * name, notice, banner and product template name return an empty string, and the three Byte flags
 * return 0. The banner also has an overload that passes the stored URL, with a width and height,
 * to ToastUtils.resizeImageUrl. The enclosing StoreInfoResp is kept in a final field set by the
 * constructor.
 */
package com.selretix.vo.response;

import com.selretix.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class StoreInfoResp$StoreInfo implements Serializable {
	private static final long serialVersionUID = -8007563988088608449L;
	private String address;
	private String area_ccode;
	private String area_name;
	private String city_ccode;
	private String city_name;
	private String contact_phone;
	private String contact_qq;
	private String contact_weixin;
	/**
	 * This is a boxed Long, so unlike the int counts it can be null, and its getter hands that
	 * null to the caller; unboxing it into a long would then throw.
	 */
	private Long fk_member_id;
	private Long fk_supplier_id;
	/**
	 * The int counts read as 0 when never set, so a missing count cannot be told apart from a real
	 * 0.
	 */
	private int goods_count;
	private Long id;
	private String product_templete_name;
	private String province_ccode;
	private String province_name;
	private String stroe_url;
	private String store_logo;
	private String store_name;
	private String store_notice;
	private String store_templete_name;
	/**
	 * The boxed Byte flags default to null, but their getters turn null into 0, so a flag that
	 * never arrived reads the same as an explicit 0.
	 */
	private Byte is_authenticate;
	private Byte is_return;
	private Byte is_guarantee;
	private int service_count;
	private int order_count;
	private String street_ccode;
	private String street_name;
	private String store_banner_rsurl;
	/**
	 * A Long whose getter has no null default, unlike the Byte flags.
	 */
	private Long store_type;

	private String team_info_url;

	private int yesterday_goods_sale_count;

	private int self_goods_count;

	/**
	 * Each element wraps one ProductList; the getter returns null, not an empty list, when this
	 * was never set.
	 */
	private List<StoreInfoResp$StoreInfo$ProductList_> productLists;

	final StoreInfoResp resp;

	public StoreInfoResp$StoreInfo(StoreInfoResp resp) {
		this.resp = resp;
	}

	public String getStroe_url() {
		return stroe_url;
	}

	public void setStroe_url(String stroe_url) {
		this.stroe_url = stroe_url;
	}

	public String getTeam_info_url() {
		return team_info_url;
	}

	public void setTeam_info_url(String team_info_url) {
		this.team_info_url = team_info_url;
	}

	public int getService_count() {
		return service_count;
	}

	public void setService_count(int service_count) {
		this.service_count = service_count;
	}

	public int getOrder_count() {
		return order_count;
	}

	public void setOrder_count(int order_count) {
		this.order_count = order_count;
	}

	public int getSelf_goods_count() {
		return self_goods_count;
	}

	public void setSelf_goods_count(int self_goods_count) {
		this.self_goods_count = self_goods_count;
	}

	public List<StoreInfoResp$StoreInfo$ProductList_> getProductLists() {
		return productLists;
	}

	public void setProductLists(List<StoreInfoResp$StoreInfo$ProductList_> productLists) {
		this.productLists = productLists;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFk_supplier_id() {
		return fk_supplier_id;
	}

	public void setFk_supplier_id(Long fk_supplier_id) {
		this.fk_supplier_id = fk_supplier_id;
	}

	public Long getFk_member_id() {
		return fk_member_id;
	}

	public void setFk_member_id(Long fk_member_id) {
		this.fk_member_id = fk_member_id;
	}

	public Long getStore_type() {
		return store_type;
	}

	public void setStore_type(Long store_type) {
		this.store_type = store_type;
	}

	public String getStore_logo() {
		// Null becomes an empty string, and a stored empty string is returned unchanged, so
		// callers cannot tell the two apart.
		return store_logo == null ? "" : store_logo;
	}

	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}

	public String getStore_name() {
		return store_name == null ? "" : store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_notice() {
		return store_notice == null ? "" : store_notice;
	}

	public void setStore_notice(String store_notice) {
		this.store_notice = store_notice;
	}

	public String getStore_banner_rsurl() {
		// Returns the stored URL as is; the two-argument overload below is the one that resizes.
		return store_banner_rsurl == null ? "" : store_banner_rsurl;
	}

	public String getStore_banner_rsurl(int resizeW, int resizeH) {
		// A null banner short-circuits to an empty string without calling
		// ToastUtils.resizeImageUrl. Any non-null banner, including an empty one, is passed on
		// with the requested width and height.
		return store_banner_rsurl == null ? "" : ToastUtils.resizeImageUrl(store_banner_rsurl, resizeW, resizeH);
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

	public int getGoods_count() {
		return goods_count;
	}

	public void setGoods_count(int goods_count) {
		this.goods_count = goods_count;
	}

	public int getYesterday_goods_sale_count() {
		return yesterday_goods_sale_count;
	}

	public void setYesterday_goods_sale_count(int yesterday_goods_sale_count) {
		this.yesterday_goods_sale_count = yesterday_goods_sale_count;
	}

	public String getProduct_templete_name() {
		// Null becomes an empty string here, unlike store_templete_name, whose getter returns null
		// as stored.
		return product_templete_name == null ? "" : product_templete_name;
	}

	public void setProduct_templete_name(String product_templete_name) {
		this.product_templete_name = product_templete_name;
	}

	public Byte getIs_authenticate() {
		// The int literal 0 fits in a byte, so the conditional has type byte. A null field yields
		// Byte 0, and a set value is unboxed only after the null check, so it is rewrapped without
		// a NullPointerException.
		return is_authenticate == null ? 0 : is_authenticate;
	}

	public void setIs_authenticate(Byte is_authenticate) {
		this.is_authenticate = is_authenticate;
	}

	public Byte getIs_return() {
		return is_return == null ? 0 : is_return;
	}

	public void setIs_return(Byte is_return) {
		this.is_return = is_return;
	}

	public Byte getIs_guarantee() {
		return is_guarantee == null ? 0 : is_guarantee;
	}

	public void setIs_guarantee(Byte is_guarantee) {
		this.is_guarantee = is_guarantee;
	}

	public String getStore_templete_name() {
		return store_templete_name;
	}

	public void setStore_templete_name(String store_templete_name) {
		this.store_templete_name = store_templete_name;
	}

	public String getContact_qq() {
		return contact_qq;
	}

	public void setContact_qq(String contact_qq) {
		this.contact_qq = contact_qq;
	}

	public String getContact_weixin() {
		return contact_weixin;
	}

	public void setContact_weixin(String contact_weixin) {
		this.contact_weixin = contact_weixin;
	}
}
