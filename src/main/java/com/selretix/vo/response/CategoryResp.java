/*
 * Carries a category list in which each entry wraps one category record holding its id, parent
 * link, codes, tree position, rate, sort order, description and icon URL. The entry and record
 * types are non-static inner classes, so they are built through their enclosing instances. A sized
 * icon URL is obtained by passing the stored icon URL with a width and height to
 * ToastUtils.getImageUrl.
 */
package com.selretix.vo.response;

import com.selretix.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 分类接口
 *
 */
public class CategoryResp implements Serializable
{
	private static final long serialVersionUID = -875207792197539763L;
	/**
	 * Public as well as exposed through its getter and setter, so code may read or replace the
	 * list either way with the same effect.
	 */
	public List<CategoryList> cate_lists;

	public List<CategoryList> getCate_lists() {
		return cate_lists;
	}

	public void setCate_lists(List<CategoryList> cate_lists) {
		this.cate_lists = cate_lists;
	}

	/**
	 * 分类列表类型
	 *
	 */
	public class CategoryList implements Serializable
	{
		private static final long serialVersionUID = 2026991072618418457L;
		private MyCategory cate_list;

		public MyCategory getCate_list() {
			return cate_list;
		}
		public void setCate_list(MyCategory cate_list) {
			this.cate_list = cate_list;
		}

		/**
		 * 分类类型
		 *
		 */
		public class MyCategory implements Serializable
		{
			private static final long serialVersionUID = 8812653542812112829L;
			private long id;//大分类编号
			/**
			 * A tree is rebuilt by matching ids: a category with id 12 and parent_id 0 is top
			 * level, and one whose parent_id is 12 is its child.
			 */
			private long parent_id;//父分类ID，顶级分类ID为0L
			private String name;//分类名称
			private String ccode;//分类国标编号
			private String parent_ccode;//父分类国标编号，顶级分类编号为0 
			private String tree_code;//分类树编码
			private String tree_grade;//分类树层级   
			private double rate;//比例   
			private int sort_order;//排序序号 
			private String remark;//分类描述
			private String icon_rsurl;//分类logo图片URL地址

			public long getId() {
				return id;
			}

			public void setId(long id) {
				this.id = id;
			}

			public long getParent_id() {
				return parent_id;
			}

			public void setParent_id(long parent_id) {
				this.parent_id = parent_id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getCcode() {
				return ccode;
			}

			public void setCcode(String ccode) {
				this.ccode = ccode;
			}

			public String getParent_ccode() {
				return parent_ccode;
			}

			public void setParent_ccode(String parent_ccode) {
				this.parent_ccode = parent_ccode;
			}

			public String getTree_code() {
				return tree_code;
			}

			public void setTree_code(String tree_code) {
				this.tree_code = tree_code;
			}

			public String getTree_grade() {
				return tree_grade;
			}

			public void setTree_grade(String tree_grade) {
				this.tree_grade = tree_grade;
			}

			public double getRate() {
				return rate;
			}

			public void setRate(double rate) {
				this.rate = rate;
			}

			public int getSort_order() {
				return sort_order;
			}

			public void setSort_order(int sort_order) {
				this.sort_order = sort_order;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getIcon_rsurl() {
				return icon_rsurl;
			}

			/**
			 * Leaves the stored field untouched and returns only what ToastUtils.getImageUrl
			 * builds from it and the given size; the no-argument getter still returns the raw URL.
			 */
			public String getIcon_rsurl(int width, int height){
				return ToastUtils.getImageUrl(icon_rsurl,width,height);
			}

			public void setIcon_rsurl(String icon_rsurl) {
				this.icon_rsurl = icon_rsurl;
			}

		}

	}

}
