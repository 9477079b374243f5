/*
 * Carries the filters and paging for a store list query: an optional category id, a keyword, page
 * number and size, and a store type. It is a serializable holder with plain accessors and no
 * defaults or validation, so every field is null until set.
 */
package com.selretix.vo.request;

import java.io.Serializable;

public class StoreListReq implements Serializable{

	/**
	 * Fixed serialization version; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 2915923687472103277L;
	
	private Long fk_bm_category_id;//品类Id
	/**
	 * The keyword is stored as given; this class does not trim it or turn an empty string into
	 * null.
	 */
	private String key_word;
	/**
	 * Paging values are nullable Integers with no default and no lower bound here.
	 */
	private Integer page_no;
	private Integer page_size;
	/**
	 * A String here, while ProductSearchReq keeps store_type as an Integer, so a value copied from
	 * one class to the other needs converting.
	 */
	private String store_type;//店铺类型 1:普通店铺 2:品牌旗舰店 3:全球购商店(该字段目前只提供1和2)
	public Long getFk_bm_category_id() {
		return fk_bm_category_id;
	}
	public void setFk_bm_category_id(Long fk_bm_category_id) {
		this.fk_bm_category_id = fk_bm_category_id;
	}
	
	public String getKey_word() {
		return key_word;
	}
	public void setKey_word(String key_word) {
		this.key_word = key_word;
	}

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

	public String getStore_type() {
		return store_type;
	}

	public void setStore_type(String store_type) {
		this.store_type = store_type;
	}
	
	
	
}
