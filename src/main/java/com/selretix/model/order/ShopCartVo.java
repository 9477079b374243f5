/*
 * Wraps the cart's list of packages; the getter returns the stored list itself, not a copy, and
 * the list is null until setList is called.
 */
package com.selretix.model.order;

import java.io.Serializable;
import java.util.List;

/**
 * 页面实体类
 */
public class ShopCartVo implements Serializable {
	
	private static final long serialVersionUID = -8077495267314676651L;
	
	/**
	 * 购物车中商品集合
	 */
	private List<ShopPackage> list;

	public List<ShopPackage> getList() {
		return list;
	}

	public void setList(List<ShopPackage> list) {
		this.list = list;
	}	
	
}
