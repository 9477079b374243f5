/*
 * Holds one order's detail as the server returns it: ids, type and state, after-sale data, two
 * lists of goods rows, pickup or receiver details, several times, store names and amounts. Values
 * are stored exactly as given; no getter computes, converts or checks anything, so amounts in
 * different fields are never reconciled here. Boxed fields such as order_id, service_state and
 * settle_unit_total_price stay null when unset, while primitives such as order_type and
 * payment_amount read as 0. Goods rows reach their data through
 * UcOrderGoodResultList.getGood_list().
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（selretix.order.get 的 order）
 */
public class OrderResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed ids stay null until set; unboxing one into a long, as in long id = getOrder_id(),
	 * throws NullPointerException when it is null.
	 */
	private Long order_id;
	private String order_no;
	/**
	 * Kept apart from trade_id; nothing here links or compares the two.
	 */
	private Long fk_trade_id;
	private Long trade_id;
	/**
	 * Primitive, so an order with no type set reads as 0.
	 */
	private int order_type;
	private String state_code;
	private String state_name;
	/**
	 * Comparing this with an int, as in getService_state() == 1, unboxes it and throws
	 * NullPointerException when it is null; the same holds for has_logistics and the other Integer
	 * fields.
	 */
	private Integer service_state;
	private Long service_id;
	/**
	 * An Integer rather than a boolean; no values are checked here.
	 */
	private Integer has_logistics;
	/**
	 * good_lists and goods share one row type but are separate lists; either, both or neither may
	 * be set, and setting one leaves the other unchanged.
	 */
	private List<UcOrderGoodResultList> good_lists;
	private List<UcOrderGoodResultList> goods;
	private OrderPickupResult pickup_info;
	/**
	 * Times are raw Long values; nothing here converts them or fills a default, so each may be
	 * null.
	 */
	private Long extend_time;
	/**
	 * Kept under this spelling, and its accessors use it too, so any key matching must use it as
	 * written.
	 */
	private Long extend_sing_time;
	private Long last_sign_time;
	private Long pay_time;
	private Long start_time;
	private Integer is_support_sell_service;
	private Integer is_service_flag;
	/**
	 * Both store names are plain text stored as given.
	 */
	private String buyer_store_name;
	private String seller_store_name;
	/**
	 * Amounts use three types: text here and in order_payment_amount, double for payment_amount,
	 * discount_amount and order_freight_amount, and Double for settle_unit_total_price.
	 */
	private String order_goods_total_amount;
	/**
	 * Primitive double, 0.0 when unset, and separate from order_payment_amount; setting one does
	 * not change the other.
	 */
	private double payment_amount;
	private String order_payment_amount;
	private double discount_amount;
	private double order_freight_amount;
	/**
	 * The only boxed amount: double d = getSettle_unit_total_price() throws NullPointerException
	 * when it is null.
	 */
	private Double settle_unit_total_price;
	private String buyer_remark;

	public Long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public Long getFk_trade_id() {
		return fk_trade_id;
	}

	public void setFk_trade_id(Long fk_trade_id) {
		this.fk_trade_id = fk_trade_id;
	}

	public Long getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(Long trade_id) {
		this.trade_id = trade_id;
	}

	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public String getState_code() {
		return state_code;
	}

	public void setState_code(String state_code) {
		this.state_code = state_code;
	}

	public String getState_name() {
		return state_name;
	}

	public void setState_name(String state_name) {
		this.state_name = state_name;
	}

	public Integer getService_state() {
		return service_state;
	}

	public void setService_state(Integer service_state) {
		this.service_state = service_state;
	}

	public Long getService_id() {
		return service_id;
	}

	public void setService_id(Long service_id) {
		this.service_id = service_id;
	}

	public Integer getHas_logistics() {
		return has_logistics;
	}

	public void setHas_logistics(Integer has_logistics) {
		this.has_logistics = has_logistics;
	}

	public List<UcOrderGoodResultList> getGood_lists() {
		return good_lists;
	}

	public void setGood_lists(List<UcOrderGoodResultList> good_lists) {
		this.good_lists = good_lists;
	}

	public List<UcOrderGoodResultList> getGoods() {
		return goods;
	}

	public void setGoods(List<UcOrderGoodResultList> goods) {
		this.goods = goods;
	}

	public OrderPickupResult getPickup_info() {
		return pickup_info;
	}

	public void setPickup_info(OrderPickupResult pickup_info) {
		this.pickup_info = pickup_info;
	}

	public Long getExtend_time() {
		return extend_time;
	}

	public void setExtend_time(Long extend_time) {
		this.extend_time = extend_time;
	}

	public Long getExtend_sing_time() {
		return extend_sing_time;
	}

	public void setExtend_sing_time(Long extend_sing_time) {
		this.extend_sing_time = extend_sing_time;
	}

	public Long getLast_sign_time() {
		return last_sign_time;
	}

	public void setLast_sign_time(Long last_sign_time) {
		this.last_sign_time = last_sign_time;
	}

	public Long getPay_time() {
		return pay_time;
	}

	public void setPay_time(Long pay_time) {
		this.pay_time = pay_time;
	}

	public Long getStart_time() {
		return start_time;
	}

	public void setStart_time(Long start_time) {
		this.start_time = start_time;
	}

	public Integer getIs_support_sell_service() {
		return is_support_sell_service;
	}

	public void setIs_support_sell_service(Integer is_support_sell_service) {
		this.is_support_sell_service = is_support_sell_service;
	}

	public Integer getIs_service_flag() {
		return is_service_flag;
	}

	public void setIs_service_flag(Integer is_service_flag) {
		this.is_service_flag = is_service_flag;
	}

	public String getBuyer_store_name() {
		return buyer_store_name;
	}

	public void setBuyer_store_name(String buyer_store_name) {
		this.buyer_store_name = buyer_store_name;
	}

	public String getSeller_store_name() {
		return seller_store_name;
	}

	public void setSeller_store_name(String seller_store_name) {
		this.seller_store_name = seller_store_name;
	}

	public String getOrder_goods_total_amount() {
		return order_goods_total_amount;
	}

	public void setOrder_goods_total_amount(String order_goods_total_amount) {
		this.order_goods_total_amount = order_goods_total_amount;
	}

	public double getPayment_amount() {
		return payment_amount;
	}

	public void setPayment_amount(double payment_amount) {
		this.payment_amount = payment_amount;
	}

	public String getOrder_payment_amount() {
		return order_payment_amount;
	}

	public void setOrder_payment_amount(String order_payment_amount) {
		this.order_payment_amount = order_payment_amount;
	}

	public double getDiscount_amount() {
		return discount_amount;
	}

	public void setDiscount_amount(double discount_amount) {
		this.discount_amount = discount_amount;
	}

	public double getOrder_freight_amount() {
		return order_freight_amount;
	}

	public void setOrder_freight_amount(double order_freight_amount) {
		this.order_freight_amount = order_freight_amount;
	}

	public Double getSettle_unit_total_price() {
		return settle_unit_total_price;
	}

	public void setSettle_unit_total_price(Double settle_unit_total_price) {
		this.settle_unit_total_price = settle_unit_total_price;
	}

	public String getBuyer_remark() {
		return buyer_remark;
	}

	public void setBuyer_remark(String buyer_remark) {
		this.buyer_remark = buyer_remark;
	}

	/** 收货人或提货点 */
	public static class OrderPickupResult implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * pickup_name, pickup_mobile and pickup_address describe one person and place, while the
		 * pickupplace_ and pickpuplace_ fields belong to the pick-up place; all are plain text
		 * with no checks.
		 */
		private String pickup_name;
		private String pickup_mobile;
		private String pickup_address;
		private String pickupplace_phone_number;
		private String pickupplace_contact_name;
		/**
		 * Spelled pickpuplace, and its accessors follow that spelling, so any key matching must
		 * use it as written.
		 */
		private String pickpuplace_business_time;

		public String getPickup_name() {
			return pickup_name;
		}

		public void setPickup_name(String pickup_name) {
			this.pickup_name = pickup_name;
		}

		public String getPickup_mobile() {
			return pickup_mobile;
		}

		public void setPickup_mobile(String pickup_mobile) {
			this.pickup_mobile = pickup_mobile;
		}

		public String getPickup_address() {
			return pickup_address;
		}

		public void setPickup_address(String pickup_address) {
			this.pickup_address = pickup_address;
		}

		public String getPickupplace_phone_number() {
			return pickupplace_phone_number;
		}

		public void setPickupplace_phone_number(String pickupplace_phone_number) {
			this.pickupplace_phone_number = pickupplace_phone_number;
		}

		public String getPickupplace_contact_name() {
			return pickupplace_contact_name;
		}

		public void setPickupplace_contact_name(String pickupplace_contact_name) {
			this.pickupplace_contact_name = pickupplace_contact_name;
		}

		public String getPickpuplace_business_time() {
			return pickpuplace_business_time;
		}

		public void setPickpuplace_business_time(String pickpuplace_business_time) {
			this.pickpuplace_business_time = pickpuplace_business_time;
		}
	}

	/** 商品行的外层 {"good_list": {...}} */
	public static class UcOrderGoodResultList implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Wraps exactly one goods row, not a list.
		 */
		private UcOrderGoodResult good_list;

		public UcOrderGoodResult getGood_list() {
			return good_list;
		}

		public void setGood_list(UcOrderGoodResult good_list) {
			this.good_list = good_list;
		}

		/** 订单中的一件商品 */
		public static class UcOrderGoodResult implements Serializable {
			/**
			 * isCheck below is not transient, so Java serialization writes it together with the
			 * server fields.
			 */
			private static final long serialVersionUID = 1L;

			/** 发货页的选中标记，仅本地使用 */
			public boolean isCheck;

			/**
			 * Boxed and null until set, unlike product_id below, which reads as 0.
			 */
			private Long order_detail_id;
			private long product_id;
			private String goods_name;
			/**
			 * Both prices are text; nothing here compares them or picks one.
			 */
			private String deal_unit_price;
			private String sale_unit_price;
			/**
			 * No bound is checked; the value is stored as given.
			 */
			private int buy_count;
			private String sku_property_value;
			private String sku_barcode;
			private String product_logo_rsurl;
			/**
			 * Integer, so null until set; unboxing it for a comparison throws NullPointerException
			 * when it is null.
			 */
			private Integer express_state;
			private Long service_id;
			/**
			 * Text, unlike the order-level service_state, which is an Integer.
			 */
			private String service_state_code;
			/**
			 * A byte, so setHas_comment needs a cast such as setHas_comment((byte) 1); it reads as
			 * 0 until set.
			 */
			private byte has_comment;

			public Long getOrder_detail_id() {
				return order_detail_id;
			}

			public void setOrder_detail_id(Long order_detail_id) {
				this.order_detail_id = order_detail_id;
			}

			public long getProduct_id() {
				return product_id;
			}

			public void setProduct_id(long product_id) {
				this.product_id = product_id;
			}

			public String getGoods_name() {
				return goods_name;
			}

			public void setGoods_name(String goods_name) {
				this.goods_name = goods_name;
			}

			public String getDeal_unit_price() {
				return deal_unit_price;
			}

			public void setDeal_unit_price(String deal_unit_price) {
				this.deal_unit_price = deal_unit_price;
			}

			public String getSale_unit_price() {
				return sale_unit_price;
			}

			public void setSale_unit_price(String sale_unit_price) {
				this.sale_unit_price = sale_unit_price;
			}

			public int getBuy_count() {
				return buy_count;
			}

			public void setBuy_count(int buy_count) {
				this.buy_count = buy_count;
			}

			public String getSku_property_value() {
				return sku_property_value;
			}

			public void setSku_property_value(String sku_property_value) {
				this.sku_property_value = sku_property_value;
			}

			public String getSku_barcode() {
				return sku_barcode;
			}

			public void setSku_barcode(String sku_barcode) {
				this.sku_barcode = sku_barcode;
			}

			public String getProduct_logo_rsurl() {
				return product_logo_rsurl;
			}

			public void setProduct_logo_rsurl(String product_logo_rsurl) {
				this.product_logo_rsurl = product_logo_rsurl;
			}

			public Integer getExpress_state() {
				return express_state;
			}

			public void setExpress_state(Integer express_state) {
				this.express_state = express_state;
			}

			public Long getService_id() {
				return service_id;
			}

			public void setService_id(Long service_id) {
				this.service_id = service_id;
			}

			public String getService_state_code() {
				return service_state_code;
			}

			public void setService_state_code(String service_state_code) {
				this.service_state_code = service_state_code;
			}

			public byte getHas_comment() {
				return has_comment;
			}

			public void setHas_comment(byte has_comment) {
				this.has_comment = has_comment;
			}
		}
	}
}
