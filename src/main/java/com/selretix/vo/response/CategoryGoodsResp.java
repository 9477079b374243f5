/*
 * Pairs one page of CategoryGoodsResp$MyGoods wrappers with total_count. The two are stored
 * separately and nothing here checks that total_count matches the list size.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/** A page of a shop's goods. */
public class CategoryGoodsResp implements Serializable {

	private static final long serialVersionUID = -2093650512368716410L;
	private List<CategoryGoodsResp$MyGoods> product_lists;
	/**
	 * Primitive int, so 0 when never set.
	 */
	private int total_count;

	public List<CategoryGoodsResp$MyGoods> getProduct_lists() {
		return product_lists;
	}

	public void setProduct_lists(List<CategoryGoodsResp$MyGoods> product_lists) {
		this.product_lists = product_lists;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
}
