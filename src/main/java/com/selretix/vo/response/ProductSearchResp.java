/*
 * Holds one page of product search results together with paging counters. product_lists contains
 * ProductBaseInfo wrappers, each holding one ProductBase with the listing fields, so a product
 * name is read as getProduct_lists().get(i).getProduct_list().getName(). The paging values are
 * stored independently: has_next, next_page and total_page are not derived from page_no, page_size
 * or total_count, so keeping them consistent is up to whoever sets them. getProductBaseInfo
 * creates a new wrapper bound to this response without adding it to product_lists.
 */
package com.selretix.vo.response;

import com.selretix.utils.ToastUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 商品检索响应结果
 **/
public class ProductSearchResp implements Serializable {

	private static final long serialVersionUID = 868447069901813004L;

	private List<ProductBaseInfo> product_lists;
	
	public List<ProductBaseInfo> getProduct_lists() {
		return product_lists;
	}

	public void setProduct_lists(List<ProductBaseInfo> product_lists) {
		this.product_lists = product_lists;
	}

	/**
	 * An int, so it reads 0 when absent. It is a value separate from product_lists.size() and is
	 * never checked against it.
	 */
	private int total_count;
	
	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	private boolean has_next;
	
	/**
	 * A primitive, so an unset value reads as false, and paging loops that test it stop there.
	 */
	public boolean isHas_next() {
		return has_next;
	}

	public void setHas_next(boolean has_next) {
		this.has_next = has_next;
	}
	
	private int next_page;

	public int getNext_page() {
		return next_page;
	}

	public void setNext_page(int next_page) {
		this.next_page = next_page;
	}

	private int page_no;
	
	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	private int page_size;
	
	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
	
	private int total_page;

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}
	
	/**
	 * Returns this.new ProductBaseInfo(), an empty wrapper whose product_list is null and whose
	 * outer reference is this response. The caller must set its product and add it to
	 * product_lists if it should appear in the results.
	 */
	public ProductBaseInfo getProductBaseInfo() {
		return new ProductBaseInfo();
	}
	
	public class ProductBaseInfo implements Serializable {

		private static final long serialVersionUID = 2605221795140480178L;
		private ProductBase product_list;

		public ProductBase getProduct_list() {
			return product_list;
		}

		public void setProduct_list(ProductBase product_list) {
			this.product_list = product_list;
		}
		
		/**
		 * An inner class of ProductBaseInfo, so it also holds an outer reference that is
		 * serialized along with it.
		 */
		public class ProductBase implements Serializable {

			private static final long serialVersionUID = -6267568533660921618L;
			/**
			 * 商品ID
			 */
			private long id;
			/**
			 * 图片URL
			 */
			private String logo_rsurl;
			/**
			 * 商品名称
			 */
			private String name;
			/**
			 *  商品最低价格
			 *  */
			private String min_price;
			/**
			 *  商品最高价格
			 *  */
			private String max_price;
			/**
			 * 商品创建时间
			 */
			private Long create_time;
			/**
			 * 商品状态
			 */
			private Integer state;
			/**
			 * 商品库存
			 */
			private int product_stock;
			/**
			 * 商品累计销售量
			 */
			private int sold_stock;
			/**
			 * 商品目录顺序
			 */
			private int sort_order;
			private int is_7days;
			/**
			 * 商品被收藏数量
			 */
			private int favorite_number;
			/**
			 * 运费配送方式
			 */
			private int freight_type;
			/**
			 * 商品最后更新时间
			 */
			private Date last_update_time;
			
			/**
			 * state and create_time are boxed and may be null. The stock, sort, count and freight
			 * fields are ints and read 0 when absent.
			 */
			public Integer getState() {
				return state;
			}
			public void setState(Integer state) {
				this.state = state;
			}

			public Long getCreate_time() {
				return create_time;
			}

			public void setCreate_time(Long create_time) {
				this.create_time = create_time;
			}

			public long getId() {
				return id;
			}

			public void setId(long id) {
				this.id = id;
			}

			public String getLogo_rsurl() {
				return logo_rsurl;
			}

			/**
			 * Passes the stored URL and the requested size to ToastUtils.formatUrl and returns its
			 * result, while getLogo_rsurl() keeps returning the raw value.
			 */
			public String getLogo_rsurl(int width, int height) {
				return ToastUtils.formatUrl(logo_rsurl, width, height);
			}

			public void setLogo_rsurl(String logo_rsurl) {
				this.logo_rsurl = logo_rsurl;
			}

			public String getName() {
				// Null becomes "", the same rule ProductInfoResp applies to its name.
				return name ==null ? "":name;
			}

			public void setName(String name) {
				this.name = name;
			}

			/**
			 * min_price and max_price are strings, so comparing or summing them needs parsing
			 * first. No getter here converts them.
			 */
			public String getMin_price() {
				return min_price;
			}

			public void setMin_price(String min_price) {
				this.min_price = min_price;
			}

			public int getProduct_stock() {
				return product_stock;
			}

			public void setProduct_stock(int product_stock) {
				this.product_stock = product_stock;
			}

			public int getSold_stock() {
				return sold_stock;
			}

			public void setSold_stock(int sold_stock) {
				this.sold_stock = sold_stock;
			}

			/**
			 * A Date here, while create_time is a Long, so the two times need converting to one
			 * form before they are compared.
			 */
			public Date getLast_update_time() {
				return last_update_time;
			}

			public void setLast_update_time(Date last_update_time) {
				this.last_update_time = last_update_time;
			}

			public int getIs_7days() {
				return is_7days;
			}

			public void setIs_7days(int is_7days) {
				this.is_7days = is_7days;
			}
			
			/**
			 * An int here but an Integer in ProductInfoResp, so this one reads 0 rather than null
			 * when absent.
			 */
			public int getFreight_type() {
				return freight_type;
			}

			public void setFreight_type(int freight_type) {
				this.freight_type = freight_type;
			}

			public int getSort_order() {
				return sort_order;
			}

			public void setSort_order(int sort_order) {
				this.sort_order = sort_order;
			}

			public String getMax_price() {
				return max_price;
			}

			public void setMax_price(String max_price) {
				this.max_price = max_price;
			}

			public int getFavorite_number() {
				return favorite_number;
			}

			public void setFavorite_number(int favorite_number) {
				this.favorite_number = favorite_number;
			}
		}
	} 
}
