/*
 * Holds the shipping record for an order in a response: one OrderExpress with carrier, courier,
 * timing and state fields, plus a list of OrderExpressDetails wrappers, each carrying one
 * OrderExpressDetail line for a shipped product SKU. All three nested classes are inner classes,
 * and each needs an instance of the class around it. Building one detail line therefore takes
 * resp.new OrderExpress(), then express.new OrderExpressDetails(), then details.new
 * OrderExpressDetail(). Four getters of OrderExpress turn a null string into an empty one, and
 * every other getter returns the field as stored.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 *@Description: 物流
 */
public class OrderExpressResp implements Serializable{

	/**
	 * Serialization version tag; changing it stops objects serialized earlier from loading.
	 */
	private static final long serialVersionUID = -5652472044714336086L;
	/**
	 * Null until set; nothing in this class creates it.
	 */
	private OrderExpress order_express;
	
	
	public OrderExpress getOrder_express() {
		return order_express;
	}


	public void setOrder_express(OrderExpress order_express) {
		this.order_express = order_express;
	}


	/**
	 * 
	 *@Description: 物流VO
	 */
	public class OrderExpress implements Serializable{

		private static final long serialVersionUID = -7029280878363408420L;
		/**
		 * Fields use wrapper types, so null means the value was never set. Unboxing a null Long or
		 * Integer into a long or int throws NullPointerException, so check for null before
		 * arithmetic or before comparing with primitives.
		 */
		private Long id;
		private Long fk_trade_id;
		private Long fk_order_id;
		private String name;
		/**
		 * freight_price is kept as text, so it must be parsed before any arithmetic, and parsing
		 * fails on a null or non-numeric string.
		 */
		private String freight_price;
		private Integer total_product_count;
		private Long express_time;
		private Long express_company_id;
		private String express_company_name;
		private String express_bill_no;
		private String courier_name;
		private String courier_phone;
		private Long sign_time;
		private Integer state;
		private Long create_time;
		private Long last_update_time;
		/**
		 * Null until set; each element wraps one shipped line.
		 */
		private List<OrderExpressDetails> order_express_details;
		/**
		 * A single string rather than a list; its getter returns an empty string when it is null.
		 */
		private String order_express_follows;
		private Integer order_type;
		
		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public Long getFk_trade_id() {
			return fk_trade_id;
		}

		public void setFk_trade_id(Long fk_trade_id) {
			this.fk_trade_id = fk_trade_id;
		}

		public Long getFk_order_id() {
			return fk_order_id;
		}

		public void setFk_order_id(Long fk_order_id) {
			this.fk_order_id = fk_order_id;
		}

		public String getName() {
			// Null becomes an empty string here, as in the getters for express_company_name,
			// express_bill_no and order_express_follows; the stored field itself stays null.
			return name == null ? "" : name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getFreight_price() {
			return freight_price;
		}

		public void setFreight_price(String freight_price) {
			this.freight_price = freight_price;
		}

		public Integer getTotal_product_count() {
			return total_product_count;
		}

		public void setTotal_product_count(Integer total_product_count) {
			this.total_product_count = total_product_count;
		}

		public Long getExpress_time() {
			return express_time;
		}

		public void setExpress_time(Long express_time) {
			this.express_time = express_time;
		}

		public Long getExpress_company_id() {
			return express_company_id;
		}

		public void setExpress_company_id(Long express_company_id) {
			this.express_company_id = express_company_id;
		}

		public String getExpress_company_name() {
			return express_company_name == null ?  "" : express_company_name;
		}

		public void setExpress_company_name(String express_company_name) {
			this.express_company_name = express_company_name;
		}

		public String getExpress_bill_no() {
			return express_bill_no == null ? "" : express_bill_no;
		}

		public void setExpress_bill_no(String express_bill_no) {
			this.express_bill_no = express_bill_no;
		}

		public String getCourier_name() {
			return courier_name;
		}

		public void setCourier_name(String courier_name) {
			this.courier_name = courier_name;
		}

		public String getCourier_phone() {
			return courier_phone;
		}

		public void setCourier_phone(String courier_phone) {
			this.courier_phone = courier_phone;
		}

		public Long getSign_time() {
			return sign_time;
		}

		public void setSign_time(Long sign_time) {
			this.sign_time = sign_time;
		}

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

		public Long getLast_update_time() {
			return last_update_time;
		}

		public void setLast_update_time(Long last_update_time) {
			this.last_update_time = last_update_time;
		}

		/**
		 * Returns the stored list itself, or null if it was never set; unlike the string getters
		 * above, there is no empty default.
		 */
		public List<OrderExpressDetails> getOrder_express_details() {
			return order_express_details;
		}

		public void setOrder_express_details(
				List<OrderExpressDetails> order_express_details) {
			this.order_express_details = order_express_details;
		}

		public String getOrder_express_follows() {
			return order_express_follows == null ? "" : order_express_follows;
		}

		public void setOrder_express_follows(String order_express_follows) {
			this.order_express_follows = order_express_follows;
		}


		public Integer getOrder_type() {
			return order_type;
		}

		public void setOrder_type(Integer order_type) {
			this.order_type = order_type;
		}


		/**
		 * 
		 *@Description: 物流详细
		 */
		public class OrderExpressDetails implements Serializable{

			private static final long serialVersionUID = 7753483666858481820L;
			/**
			 * One detail per wrapper, so each list entry nests a single order_express_detail
			 * object.
			 */
			private OrderExpressDetail order_express_detail;

			public OrderExpressDetail getOrder_express_detail() {
				return order_express_detail;
			}

			public void setOrder_express_detail(
					OrderExpressDetail order_express_detail) {
				this.order_express_detail = order_express_detail;
			}
			/**
			 * 
			 *@Description: 物流详情
			 */
			public class OrderExpressDetail implements Serializable{

				private static final long serialVersionUID = 4370362706993206096L;
				/**
				 * The fk_ ids link a shipped line to its express record, its order detail and its
				 * product SKU; nothing here checks that fk_order_express_id matches the id of the
				 * enclosing OrderExpress.
				 */
				private Long id;
				private Long fk_order_express_id;
				private Long fk_order_detail_id;
				private Long fk_product_sku_id;
				private String sku_barcode;
				private String product_name;
				private Integer product_count;
				private String product_picture_url;
				
				public Long getId() {
					return id;
				}
				public void setId(Long id) {
					this.id = id;
				}
				public Long getFk_order_express_id() {
					return fk_order_express_id;
				}
				public void setFk_order_express_id(Long fk_order_express_id) {
					this.fk_order_express_id = fk_order_express_id;
				}
				public Long getFk_order_detail_id() {
					return fk_order_detail_id;
				}
				public void setFk_order_detail_id(Long fk_order_detail_id) {
					this.fk_order_detail_id = fk_order_detail_id;
				}
				public Long getFk_product_sku_id() {
					return fk_product_sku_id;
				}
				public void setFk_product_sku_id(Long fk_product_sku_id) {
					this.fk_product_sku_id = fk_product_sku_id;
				}
				public String getSku_barcode() {
					return sku_barcode;
				}
				public void setSku_barcode(String sku_barcode) {
					this.sku_barcode = sku_barcode;
				}
				public String getProduct_name() {
					return product_name;
				}
				public void setProduct_name(String product_name) {
					this.product_name = product_name;
				}
				public Integer getProduct_count() {
					return product_count;
				}
				public void setProduct_count(Integer product_count) {
					this.product_count = product_count;
				}
				/**
				 * Unlike the name getters of OrderExpress, this getter returns null when no
				 * picture URL was set.
				 */
				public String getProduct_picture_url() {
					return product_picture_url;
				}
				public void setProduct_picture_url(String product_picture_url) {
					this.product_picture_url = product_picture_url;
				}
			}
		}
	}
}
