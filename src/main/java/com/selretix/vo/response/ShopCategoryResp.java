/*
 * Holds a store's goods categories as a list of wrappers, each wrapping one MyShopCategory with
 * id, name, sort order, product count and a select flag. The server fields are private with
 * accessors, while select is a public field set directly.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/** 店铺商品分类列表 */
public class ShopCategoryResp implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; the elements keep the order they are added in.
	 */
	private List<ShopCategory> product_cate_lists;

	public List<ShopCategory> getProduct_cate_lists() {
		return product_cate_lists;
	}

	public void setProduct_cate_lists(List<ShopCategory> product_cate_lists) {
		this.product_cate_lists = product_cate_lists;
	}

	public static class ShopCategory implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * One category, not a list, despite the field name.
		 */
		private MyShopCategory product_cate_list;

		public MyShopCategory getProduct_cate_list() {
			return product_cate_list;
		}

		public void setProduct_cate_list(MyShopCategory product_cate_list) {
			this.product_cate_list = product_cate_list;
		}

		public static class MyShopCategory implements Serializable {
			private static final long serialVersionUID = 1L;
			private long id;
			private String name;
			/**
			 * Stored only; the list is not sorted by it here, so callers that need this order must
			 * sort themselves.
			 */
			private int sort_order;
			/**
			 * Primitive int, 0 until set; not recounted from any goods list.
			 */
			private int product_count;
			/** 选择框状态（本地） */
			public boolean select;

			public long getId() {
				return id;
			}

			public void setId(long id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getSort_order() {
				return sort_order;
			}

			public void setSort_order(int sort_order) {
				this.sort_order = sort_order;
			}

			public int getProduct_count() {
				return product_count;
			}

			public void setProduct_count(int product_count) {
				this.product_count = product_count;
			}
		}
	}
}
