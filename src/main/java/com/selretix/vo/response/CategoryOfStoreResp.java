/*
 * CategoryList wraps one Cate (id and name) and adds a select flag; the outer class itself has no
 * fields.
 */
package com.selretix.vo.response;

/** Rows of selretix.app.store.category.list ({"cate_list":{id, name}}). */
public class CategoryOfStoreResp {
	public static class CategoryList {
		public Cate cate_list;
		/**
		 * Defaults to false; nothing here sets it.
		 */
		public boolean select;

		public Cate getCate_list() {
			return cate_list;
		}
	}

	public static class Cate {
		public long id;
		public String name;

		public long getId() {
			return id;
		}
	}
}
