/*
 * Carries the coupons a user has selected, as a list of wrapper objects that each hold one coupon
 * record. The outer object owns the list, and each StoreUseCoupons wraps a single StoreUseCoupon.
 * Only the coupon record is a static nested class, so it can be built on its own, while a wrapper
 * needs an enclosing StoreUseCouponResp instance. All three levels are plain holders with no
 * checks, so values are stored and returned exactly as set.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @说明：用户选中列表
 */
public class StoreUseCouponResp implements Serializable {

	private static final long serialVersionUID = -5008858517953725257L;
	/**
	 * Null until set; the getter hands back this same list object, so a caller that adds or
	 * removes entries changes this response.
	 */
	private List<StoreUseCoupons> store_use_coupons;

	public List<StoreUseCoupons> getStore_use_coupons() {
		return store_use_coupons;
	}

	public void setStore_use_coupons(List<StoreUseCoupons> store_use_coupons) {
		this.store_use_coupons = store_use_coupons;
	}

	/**
	 * 
	 * @说明：用户选中优惠券可用选择
	 */
	public class StoreUseCoupons implements Serializable {

		/**
		 * The class is not static, so each wrapper holds a hidden reference to its enclosing
		 * StoreUseCouponResp; Java serialization of a wrapper therefore also writes that outer
		 * response.
		 */
		private StoreUseCoupon store_use_coupon;

		public StoreUseCoupons() {
			super();
		}

		public StoreUseCoupon getStore_use_coupon() {
			return store_use_coupon;
		}

		public void setStore_use_coupon(StoreUseCoupon store_use_coupon) {
			this.store_use_coupon = store_use_coupon;
		}

	}

	/**
	 * 
	 * @说明：用户选中优惠券赋值
	 */
	public static class StoreUseCoupon implements Serializable {

		private static final long serialVersionUID = 3594280745504586554L;
		/**
		 * Every numeric field starts at zero and each String at null until a setter runs; no
		 * setter checks its value.
		 */
		private long store_coupon_id;
		private long coupon_type_id;
		private long store_id;
		private long supplier_store_id;
		private int coupon_type;
		private String coupon_name;
		private String coupon_no;
		/**
		 * The amount fields are doubles, so sums built from them carry binary rounding, e.g. 0.1 +
		 * 0.2 gives 0.30000000000000004.
		 */
		private double total_amount;
		private double subtractt_amount;
		private double coupon_leaving_amount;
		private long valid_start_time;
		private long valid_end_time;
		/**
		 * Stored and returned as the same array, not a copy, so later writes to the caller's array
		 * show through getProduct_ids.
		 */
		private long[] product_ids;
		private int use_range;
		private int is_can_use;

		public long getStore_coupon_id() {
			return store_coupon_id;
		}

		public void setStore_coupon_id(long store_coupon_id) {
			this.store_coupon_id = store_coupon_id;
		}

		public long getCoupon_type_id() {
			return coupon_type_id;
		}

		public void setCoupon_type_id(long coupon_type_id) {
			this.coupon_type_id = coupon_type_id;
		}

		public long getStore_id() {
			return store_id;
		}

		public void setStore_id(long store_id) {
			this.store_id = store_id;
		}

		public long getSupplier_store_id() {
			return supplier_store_id;
		}

		public void setSupplier_store_id(long supplier_store_id) {
			this.supplier_store_id = supplier_store_id;
		}

		public int getCoupon_type() {
			return coupon_type;
		}

		public void setCoupon_type(int coupon_type) {
			this.coupon_type = coupon_type;
		}

		public String getCoupon_name() {
			return coupon_name;
		}

		public void setCoupon_name(String coupon_name) {
			this.coupon_name = coupon_name;
		}

		public String getCoupon_no() {
			return coupon_no;
		}

		public void setCoupon_no(String coupon_no) {
			this.coupon_no = coupon_no;
		}

		public double getTotal_amount() {
			return total_amount;
		}

		public void setTotal_amount(double total_amount) {
			this.total_amount = total_amount;
		}

		public double getSubtractt_amount() {
			return subtractt_amount;
		}

		public void setSubtractt_amount(double subtractt_amount) {
			this.subtractt_amount = subtractt_amount;
		}

		public double getCoupon_leaving_amount() {
			return coupon_leaving_amount;
		}

		public void setCoupon_leaving_amount(double coupon_leaving_amount) {
			this.coupon_leaving_amount = coupon_leaving_amount;
		}

		public long getValid_start_time() {
			return valid_start_time;
		}

		public void setValid_start_time(long valid_start_time) {
			this.valid_start_time = valid_start_time;
		}

		public long getValid_end_time() {
			return valid_end_time;
		}

		public void setValid_end_time(long valid_end_time) {
			this.valid_end_time = valid_end_time;
		}

		public long[] getProduct_ids() {
			return product_ids;
		}

		public int getUse_range() {
			return use_range;
		}

		public void setUse_range(int use_range) {
			this.use_range = use_range;
		}

		public int getIs_can_use() {
			return is_can_use;
		}

		public void setIs_can_use(int is_can_use) {
			this.is_can_use = is_can_use;
		}

		public void setProduct_ids(long[] product_ids) {
			this.product_ids = product_ids;
		}

	}

}
