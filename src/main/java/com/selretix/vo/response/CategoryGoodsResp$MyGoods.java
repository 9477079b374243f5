/*
 * Describes one item in a page of goods: the wrapper holds a single Goods with id, name, picture
 * address, lowest price text and sold count. The picture address can be read raw or passed with a
 * width and height to ToastUtils.formatUrl.
 */
package com.selretix.vo.response;

import com.selretix.utils.ToastUtils;

import java.io.Serializable;

public class CategoryGoodsResp$MyGoods implements Serializable {

	/**
	 * Fixed value, so instances serialized earlier still read back; changing it makes Java
	 * serialization reject them.
	 */
	private static final long serialVersionUID = 7715866017423127751L;
	/**
	 * One Goods object, not a collection.
	 */
	private Goods product_list;

	public Goods getProduct_list() {
		return product_list;
	}

	public void setProduct_list(Goods product_list) {
		this.product_list = product_list;
	}

	public static class Goods implements Serializable {

		private static final long serialVersionUID = -4870021735391047316L;
		private long id;
		private String product_name;
		private String product_picture_url;
		/**
		 * Kept as text; callers must parse it before any arithmetic.
		 */
		private String min_price;
		private int sold_stock;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getProduct_name() {
			return product_name;
		}

		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}

		/**
		 * Returns whatever ToastUtils.formatUrl gives for the stored address and the given size;
		 * the stored field is not changed.
		 */
		public String getProduct_picture_url(int width, int height) {
			return ToastUtils.formatUrl(product_picture_url, width, height);
		}

		public String getProduct_picture_url() {
			return product_picture_url;
		}

		public void setProduct_picture_url(String product_picture_url) {
			this.product_picture_url = product_picture_url;
		}

		public String getMin_price() {
			return min_price;
		}

		public void setMin_price(String min_price) {
			this.min_price = min_price;
		}

		public int getSold_stock() {
			return sold_stock;
		}

		public void setSold_stock(int sold_stock) {
			this.sold_stock = sold_stock;
		}
	}
}
