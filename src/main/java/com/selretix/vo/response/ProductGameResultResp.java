/*
 * Holds the decoded result of a product game schedule as three nested levels of serializable
 * holders. The response wraps one ProductGame, whose game_products list holds ProductVO wrappers,
 * and each wrapper carries one Product. To read a product's price you walk
 * getProduct_game().getGame_products().get(i).getGame_product().getSchedule_settlement_price(),
 * and any level can be null because nothing here fills in defaults. The nested types are
 * non-static inner classes, so each instance keeps a reference to its enclosing instance and must
 * be created through one, for example resp.new ProductGame().
 */
package com.selretix.vo.response;

import com.selretix.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class ProductGameResultResp implements Serializable {

	/**
	 * Fixed serialization version. If it changes, objects serialized with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5965686567412015658L;
	/**
	 * Null until set, and getProduct_game returns it exactly as stored.
	 */
	private ProductGame product_game;

	public ProductGame getProduct_game() {
		return product_game;
	}

	public void setProduct_game(ProductGame product_game) {
		this.product_game = product_game;
	}

	/**
	 * Because this is an inner class, serializing a ProductGame also writes the enclosing
	 * ProductGameResultResp through the implicit outer reference, so that outer object has to be
	 * serializable too.
	 */
	public class ProductGame implements Serializable {

		private static final long serialVersionUID = -2892930007786314371L;
		private long activity_schedule_id;
		private String schedule_name;
		/**
		 * The id and time fields are primitives, so an absent value reads as 0 rather than null.
		 * Nothing here checks that valid_start_time comes before valid_end_time.
		 */
		private long valid_start_time;
		private long valid_end_time;
		private String rule_introduction;
		/**
		 * Reads 0 when never set, and callers cannot tell that apart from an id that really is 0.
		 */
		private long next_activity_schedule_id;
		private int activity_type;
		/**
		 * Order key for the schedule itself, separate from each Product's own sort field. This
		 * class only stores it and never reorders game_products.
		 */
		private int sort;
		/**
		 * Stored and returned as the same list reference, so changes a caller makes to the
		 * returned list show through this object.
		 */
		private List<ProductVO> game_products;
		private long platform_activity_id;
		private int state;

		public long getActivity_schedule_id() {
			return activity_schedule_id;
		}

		public void setActivity_schedule_id(long activity_schedule_id) {
			this.activity_schedule_id = activity_schedule_id;
		}

		public String getSchedule_name() {
			return schedule_name;
		}

		public void setSchedule_name(String schedule_name) {
			this.schedule_name = schedule_name;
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

		public String getRule_introduction() {
			return rule_introduction;
		}

		public void setRule_introduction(String rule_introduction) {
			this.rule_introduction = rule_introduction;
		}

		public long getNext_activity_schedule_id() {
			return next_activity_schedule_id;
		}

		public void setNext_activity_schedule_id(long next_activity_schedule_id) {
			this.next_activity_schedule_id = next_activity_schedule_id;
		}

		public int getActivity_type() {
			return activity_type;
		}

		public void setActivity_type(int activity_type) {
			this.activity_type = activity_type;
		}

		public int getSort() {
			return sort;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}

		public List<ProductVO> getGame_products() {
			return game_products;
		}

		public void setGame_products(List<ProductVO> game_products) {
			this.game_products = game_products;
		}

		public long getPlatform_activity_id() {
			return platform_activity_id;
		}

		public void setPlatform_activity_id(long platform_activity_id) {
			this.platform_activity_id = platform_activity_id;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public class ProductVO implements Serializable {

			private static final long serialVersionUID = 589509985319258018L;
			/**
			 * Each ProductVO carries exactly one Product, or null if none was set.
			 */
			private Product game_product;

			public Product getGame_product() {
				return game_product;
			}

			public void setGame_product(Product game_product) {
				this.game_product = game_product;
			}

			/**
			 * Non-static inner class of ProductVO. Creating one needs the whole chain: game.new
			 * ProductVO(), then vo.new Product().
			 */
			public class Product implements Serializable {

				private static final long serialVersionUID = 5569779277211054484L;
				private long product_id;
				private String product_name;
				private String logo_rsurl;
				/**
				 * Both prices are doubles, so a decimal amount such as 0.1 is held approximately
				 * and needs rounding before display.
				 */
				private double original_price;
				private double schedule_settlement_price;
				/**
				 * A plain int, so it reads 0 when absent and nothing stops a negative value from
				 * being stored.
				 */
				private int schedule_leaving_quantity;
				private int sort;
				private long activity_id;
				private long schedule_id;

				public long getProduct_id() {
					return product_id;
				}

				public void setProduct_id(long product_id) {
					this.product_id = product_id;
				}

				public String getProduct_name() {
					return product_name;
				}

				public void setProduct_name(String product_name) {
					this.product_name = product_name;
				}

				public String getLogo_rsurl() {
					return logo_rsurl;
				}

				/**
				 * Leaves the stored URL untouched and returns whatever ToastUtils.formatUrl builds
				 * from it with the given width and height, e.g. getLogo_rsurl(200, 200). The
				 * no-argument getter still gives the raw value.
				 */
				public String getLogo_rsurl(int width, int height) {
					return ToastUtils.formatUrl(logo_rsurl, width, height);
				}

				public void setLogo_rsurl(String logo_rsurl) {
					this.logo_rsurl = logo_rsurl;
				}

				public double getOriginal_price() {
					return original_price;
				}

				public void setOriginal_price(double original_price) {
					this.original_price = original_price;
				}

				public double getSchedule_settlement_price() {
					return schedule_settlement_price;
				}

				public void setSchedule_settlement_price(
						double schedule_settlement_price) {
					this.schedule_settlement_price = schedule_settlement_price;
				}

				public int getSchedule_leaving_quantity() {
					return schedule_leaving_quantity;
				}

				public void setSchedule_leaving_quantity(
						int schedule_leaving_quantity) {
					this.schedule_leaving_quantity = schedule_leaving_quantity;
				}

				public int getSort() {
					return sort;
				}

				public void setSort(int sort) {
					this.sort = sort;
				}

				public long getActivity_id() {
					return activity_id;
				}

				public void setActivity_id(long activity_id) {
					this.activity_id = activity_id;
				}

				public long getSchedule_id() {
					return schedule_id;
				}

				public void setSchedule_id(long schedule_id) {
					this.schedule_id = schedule_id;
				}

			}
		}
	}

}
