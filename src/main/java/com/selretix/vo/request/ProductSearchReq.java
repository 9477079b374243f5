/*
 * Carries the filter, sort and paging inputs of a product search as nullable fields with plain
 * getters and setters, and no checks or defaults of its own. Each string constant holds the exact
 * snake_case spelling of one field, so callers can refer to a field by a shared name instead of a
 * literal. Because the getters keep the underscores, JavaBeans introspection derives property
 * names such as fk_brand_id and is_7days that match the constants. Nothing here orders or
 * validates the inputs; every field stays null until its setter runs.
 */
package com.selretix.vo.request;

import java.io.Serializable;

/**
 * 商品搜索接口的请求对应的参数包装类
 */
public class ProductSearchReq implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after the class is recompiled; changing it
	 * makes previously serialized data fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -8744007860118089388L;
	
	/**
	 * tags
	 */
	public static final String TAGS = "tags";

	/**
	 * 品牌id
	 */
	public static final String FK_BRAND_ID = "fk_brand_id";

	/**
	 * 是否全球购货
	 */
	public static final String IS_GLOBAL_PURCHASE = "is_global_purchase";

	/**
	 * 最小金额
	 */
	public static final String MIN_PRICE = "min_price";

	/**
	 * 最大金额
	 */
	public static final String MAX_PRICE = "max_price";

	/**
	 * 运费类型 @1 包邮
	 * 
	 */
	public static final String FREIGHT_TYPE = "freight_type";

	/**
	 * 是否为到店自提 0:不是 1:是
	 * 
	 */
	public static final String IS_COME_TAKE = "is_come_take";

	/**
	 * 是否7天包退换
	 */
	public static final String IS_7DAYS = "is_7days";

	/**
	 * 市级code
	 */
	public static final String CITY_CCODE = "city_ccode";

	/**
	 * These constants and the ones above each repeat a field name character for character, so
	 * renaming a field without renaming its constant breaks that match.
	 */
	public static final String NAME = "name";
	public static final String SORT = "sort";
	public static final String ORDER = "order";
	public static final String PAGE_NO = "page_no";
	public static final String PAGE_SIZE = "page_size";
	public static final String FK_BM_CATEGORY_ID = "fk_bm_category_id";
	public static final String STORE_TYPE = "store_type";
	public static final String LOCATION_COUNTRY_CCODE = "location_country_ccode";
	public static final String FK_COUPON_ID = "fk_coupon_id";

	/**
	 * Every field is a reference type, so null can mean "not supplied", as distinct from 0 or an
	 * empty string.
	 */
	private String name;
	/**
	 * Sort and order are free strings; this class keeps no list of accepted values.
	 */
	private String sort;
	private String order;
	/**
	 * Paging has no default here: both values stay null until set, and nothing bounds them to be
	 * positive.
	 */
	private Integer page_no;
	private Integer page_size;
	/**
	 * Uses the same spelling as FK_BM_CATEGORY_ID and as the category field in StoreListReq.
	 */
	private Long fk_bm_category_id;
	/**
	 * Integer here, while StoreListReq keeps its store_type as a String.
	 */
	private Integer store_type;
	private String location_country_ccode;
	/**
	 * Both price bounds below are Doubles, and this class does not check that min_price is at most
	 * max_price.
	 */
	private Long fk_coupon_id;//优惠券id
	/**
	 * 品牌id
	 */
	private Long fk_brand_id;
	/**
	 *  是否全球购货  0：不是  1:是
	 */
	private Integer is_global_purchase;
	
	/**
	 * 最小金额
	 */
	private Double min_price;
	
	/**
	 * 最大金额 
	 */
	private Double max_price;
	
	/**
	 * 运费类型 (1:包邮)
	 */
	private Integer freight_type;
	
	/**
	 * 是否为到店自提 0:不是 1:是
	 */
	private Integer is_come_take;
	
	/**
	 * 是否7天包退换 0:不是 1 是
	 */
	private Integer is_7days;
	
	/**
	 * 市级code
	 */
	private String city_ccode;
	
	/**
	 * tags
	 */
	private String tags;
	
	/**
	 * The accessors keep the snake_case field names; a bean introspector turns getTags or
	 * getFk_brand_id into the properties tags and fk_brand_id, so renaming an accessor renames
	 * that property.
	 */
	public String getTags() {
		return tags;
	}
	
	public void setTags(String tags) {
		this.tags = tags;
	}

	public Long getFk_brand_id() {
		return fk_brand_id;
	}
	
	public void setFk_brand_id(Long fk_brand_id) {
		this.fk_brand_id = fk_brand_id;
	}
	
	public Integer getIs_global_purchase() {
		return is_global_purchase;
	}
	
	public void setIs_global_purchase(Integer is_global_purchase) {
		this.is_global_purchase = is_global_purchase;
	}
	
	public Double getMin_price() {
		return min_price;
	}
	
	public void setMin_price(Double min_price) {
		this.min_price = min_price;
	}
	
	public Double getMax_price() {
		return max_price;
	}
	
	public void setMax_price(Double max_price) {
		this.max_price = max_price;
	}
	
	public Integer getFreight_type() {
		return freight_type;
	}
	
	public void setFreight_type(Integer freight_type) {
		this.freight_type = freight_type;
	}
	
	public Integer getIs_come_take() {
		return is_come_take;
	}
	
	public void setIs_come_take(Integer is_come_take) {
		this.is_come_take = is_come_take;
	}
	
	/**
	 * Introspection turns getIs_7days into the property is_7days, matching the IS_7DAYS constant.
	 */
	public Integer getIs_7days() {
		return is_7days;
	}
	
	public void setIs_7days(Integer is_7days) {
		this.is_7days = is_7days;
	}
	
	public String getCity_ccode() {
		return city_ccode;
	}
	
	public void setCity_ccode(String city_ccode) {
		this.city_ccode = city_ccode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	/**
	 * Returns null when no page was set, so callers that unbox to int must check for null first.
	 */
	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}

	public Long getFk_bm_category_id() {
		return fk_bm_category_id;
	}

	public void setFk_bm_category_id(Long fk_bm_category_id) {
		this.fk_bm_category_id = fk_bm_category_id;
	}

	public Integer getStore_type() {
		return store_type;
	}

	public void setStore_type(Integer store_type) {
		this.store_type = store_type;
	}

	public String getLocation_country_ccode() {
		return location_country_ccode;
	}

	public void setLocation_country_ccode(String location_country_ccode) {
		this.location_country_ccode = location_country_ccode;
	}

	public Long getFk_coupon_id() {
		return fk_coupon_id;
	}

	public void setFk_coupon_id(Long fk_coupon_id) {
		this.fk_coupon_id = fk_coupon_id;
	}

}
