/*
 * A Serializable set of request fields for listing a shop's goods, each with a getter and a
 * setter.
 */
package com.selretix.vo.request;

import java.io.Serializable;

/** A shop's goods: by category (0 = all), name, sort and page. */
public class CategoryGoodsReq implements Serializable {

	/**
	 * The UID stays fixed, so existing serialized forms still load as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 5403118247722394620L;
	/**
	 * The ids are primitive longs, so any id left unset goes out as 0.
	 */
	private long fk_member_id;
	private long fk_store_id;
	private long fk_gds_category_id;
	private String name;
	/**
	 * The sort field and the order below are separate strings, and neither is checked here.
	 */
	private String sort;
	private String order;
	/**
	 * Both paging fields default to 0 unless set, because no initial value is given.
	 */
	private int page_no;
	private int page_size;

	public long getFk_member_id() {
		return fk_member_id;
	}

	public void setFk_member_id(long fk_member_id) {
		this.fk_member_id = fk_member_id;
	}

	public long getFk_store_id() {
		return fk_store_id;
	}

	public void setFk_store_id(long fk_store_id) {
		this.fk_store_id = fk_store_id;
	}

	public long getFk_gds_category_id() {
		return fk_gds_category_id;
	}

	public void setFk_gds_category_id(long fk_gds_category_id) {
		this.fk_gds_category_id = fk_gds_category_id;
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

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
}
