/*
 * Describes one store in the listing: its ids, name, logo URL, type, contact and products.
 * Products sit one level deeper, because each element of product_lists is a wrapper whose
 * getProduct_list() returns the product. Reaching a product name therefore takes
 * getProduct_lists().get(i).getProduct_list().getProduct_name().
 */
package com.selretix.vo.response;

import com.selretix.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class StoreListResp$StoreList$Store implements Serializable {

	private static final long serialVersionUID = 6632061452838027126L;
	private long id;
	private long fk_member_id;
	private String store_name;
	private String store_logo;
	private String store_type;
	private String contact_weixin;
	/**
	 * Stays null until setProduct_lists is called, so check it before iterating.
	 */
	private List<StoreListResp$StoreList$Store$ProductList> product_lists;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getFk_member_id() {
		return fk_member_id;
	}

	public void setFk_member_id(long fk_member_id) {
		this.fk_member_id = fk_member_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_logo() {
		return store_logo;
	}

	/**
	 * Works like the product picture getter: the stored logo URL goes through ToastUtils.formatUrl
	 * with the requested size, and getStore_logo() without arguments still returns the URL as it
	 * was set.
	 */
	public String getStore_logo(int width, int height) {
		return ToastUtils.formatUrl(store_logo, width, height);
	}

	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}

	public String getStore_type() {
		return store_type;
	}

	public void setStore_type(String store_type) {
		this.store_type = store_type;
	}

	public String getContact_weixin() {
		return contact_weixin;
	}

	public void setContact_weixin(String contact_weixin) {
		this.contact_weixin = contact_weixin;
	}

	public List<StoreListResp$StoreList$Store$ProductList> getProduct_lists() {
		return product_lists;
	}

	public void setProduct_lists(List<StoreListResp$StoreList$Store$ProductList> product_lists) {
		this.product_lists = product_lists;
	}
}
