/*
 * Carries a category id and its sort position.
 */
package com.selretix.vo;

import java.io.Serializable;

/** 分类排序（id, sort_order） */
public class ProductCateListVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A boxed Long that can be null, while sort_order falls back to 0.
	 */
	private Long id;
	private int sort_order;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getSort_order() {
		return sort_order;
	}

	public void setSort_order(int sort_order) {
		this.sort_order = sort_order;
	}
}
