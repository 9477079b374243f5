/*
 * Carries one product's detail record. The response wraps one ProductInfo, which holds scalar
 * attributes, a list of PictureLists wrappers that each hold one PictureList image entry, and a
 * list of SKU entries typed by SupplierProductDetailResp.StoreGoodsSkuList. Every numeric field is
 * boxed (Long, Integer, Double), so an unset value stays null instead of becoming 0, and unboxing
 * it into a primitive throws NullPointerException. Only getName and getDescribe_note substitute an
 * empty string for null; every other getter returns its field exactly as stored. The nested
 * classes are non-static inner classes, so each is created through its enclosing instance and
 * serialized together with it.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

public class ProductInfoResp implements Serializable {
	private static final long serialVersionUID = -6409041426812257330L;
	/**
	 * Null until set, and returned as stored.
	 */
	private ProductInfo product_info;

	public ProductInfo getProduct_info() {
		return product_info;
	}

	public void setProduct_info(ProductInfo product_info) {
		this.product_info = product_info;
	}

	/**
	 * An inner class, so serializing a ProductInfo also writes the enclosing ProductInfoResp
	 * through the implicit outer reference.
	 */
	public class ProductInfo implements Serializable {

		private static final long serialVersionUID = 1847703570411483304L;
		/**
		 * 商品ID
		 */
		private Long id;
		/**
		 * 商品主图URL
		 */
		private String logo_rsurl;
		/**
		 * 商品状态
		 */
		private Integer state;
		/**
		 * 商品名称
		 */
		private String name;
		/**
		 * 商品描述
		 */
		private String describe_note;
		/**
		 * 隶属商家ID
		 */
		private Long member_id;

		/**
		 * 体积
		 */
		private Double volume;

		/**
		 * Boxed like the other numbers, so a missing express_price is null, not 0.0, and a line
		 * such as double p = info.getExpress_price() then throws NullPointerException.
		 */
		private Double express_price;

		/**
		 * Each element wraps exactly one PictureList in its picture_list field, so the first image
		 * URL is getPicture_lists().get(0).getPicture_list().getPicture_rsurl(). Any of the list,
		 * the wrapper or the URL may be null.
		 */
		private List<PictureLists> picture_lists;

		/**
		 * Kept as two independent strings, and nothing here keeps the code and the name consistent
		 * with each other.
		 */
		private String location_country_ccode;

		private String location_country_name;

		/**
		 * 品牌ID
		 */
		private Long fk_brand_id;

		/**
		 * The element type comes from SupplierProductDetailResp, so the SKU entries here share
		 * that class's shape. The list is stored and returned by reference.
		 */
		private List<SupplierProductDetailResp.StoreGoodsSkuList> sku_lists;
		/**
		 * 运费配送方式
		 */
		private Integer freight_type;
		/**
		 * 运费模板ID
		 */
		private Long freight_temp_id;
		/**
		 * 净重
		 */
		private Double weight;
		/**
		 * 商品包装说明
		 */
		private String package_note;
		/**
		 * 页面展示库存标示
		 */
		private Integer is_show_stock;
		/**
		 * 是否保价
		 */
		private Integer is_guarantee;
		/**
		 * 采购须知
		 */
		private String purchase_remark;
		/**
		 * 隶属店铺ID
		 */
		private Long store_id;
		/**
		 * 最大限购数量
		 */
		private Integer limited_quantity;
		/**
		 * 市场价显示方式
		 */
		private Integer show_market_flag;
		/**
		 * 商品品类ID
		 */
		private Long fk_bm_category_id;
		/**
		 * 对应平台品类的多个ID
		 */
		private List<Long> fk_gds_category_id;
		/**
		 * 商品审核状态
		 */
		private Integer audit_state;
		/**
		 * 审核人ID
		 */
		private Long audit_user_id;
		/**
		 * 商品审核时间
		 */
		private Long audit_time;
		/**
		 * 商品自营类型
		 */
		private Integer product_type;
		/**
		 * 商品品类标识
		 */
		private Integer identity_type;

		public Long getFk_brand_id() {
			return fk_brand_id;
		}

		public void setFk_brand_id(Long fk_brand_id) {
			this.fk_brand_id = fk_brand_id;
		}

		public Long getFk_bm_category_id() {
			return fk_bm_category_id;
		}

		public void setFk_bm_category_id(Long fk_bm_category_id) {
			this.fk_bm_category_id = fk_bm_category_id;
		}

		/**
		 * Holds several category ids in one list, unlike the single fk_bm_category_id. The list is
		 * handed back without copying.
		 */
		public List<Long> getFk_gds_category_id() {
			return fk_gds_category_id;
		}

		public void setFk_gds_category_id(List<Long> fk_gds_category_id) {
			this.fk_gds_category_id = fk_gds_category_id;
		}

		/**
		 * Maps a null name to "", so callers can call length() or concatenate without a null
		 * check. An empty stored name also returns "", so the two cases cannot be told apart here.
		 */
		public String getName() {
			return name == null ? "" : name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLogo_rsurl() {
			return logo_rsurl;
		}

		public void setLogo_rsurl(String logo_rsurl) {
			this.logo_rsurl = logo_rsurl;
		}

		/**
		 * Follows the same null-to-empty rule as getName. package_note and purchase_remark have no
		 * such fallback and may return null.
		 */
		public String getDescribe_note() {
			return describe_note == null ? "" : describe_note;
		}

		public void setDescribe_note(String describe_note) {
			this.describe_note = describe_note;
		}

		public String getPackage_note() {
			return package_note;
		}

		public void setPackage_note(String package_note) {
			this.package_note = package_note;
		}

		/**
		 * Returns the stored Integer as is. A flag test like getIs_show_stock() == 1 unboxes it
		 * and throws NullPointerException when the field was never set.
		 */
		public Integer getIs_show_stock() {
			return is_show_stock;
		}

		public void setIs_show_stock(Integer is_show_stock) {
			this.is_show_stock = is_show_stock;
		}

		public Integer getIs_guarantee() {
			return is_guarantee;
		}

		public void setIs_guarantee(Integer is_guarantee) {
			this.is_guarantee = is_guarantee;
		}

		public String getPurchase_remark() {
			return purchase_remark;
		}

		public void setPurchase_remark(String purchase_remark) {
			this.purchase_remark = purchase_remark;
		}

		public Integer getFreight_type() {
			return freight_type;
		}

		public void setFreight_type(Integer freight_type) {
			this.freight_type = freight_type;
		}

		public Long getFreight_temp_id() {
			return freight_temp_id;
		}

		public void setFreight_temp_id(Long freight_temp_id) {
			this.freight_temp_id = freight_temp_id;
		}

		public Double getExpress_price() {
			return express_price;
		}

		public void setExpress_price(Double express_price) {
			this.express_price = express_price;
		}

		public Double getWeight() {
			return weight;
		}

		public void setWeight(Double weight) {
			this.weight = weight;
		}

		public Integer getProduct_type() {
			return product_type;
		}

		public void setProduct_type(Integer product_type) {
			this.product_type = product_type;
		}

		/**
		 * The setter does no range check. Null, 0 and negative values are all stored unchanged, so
		 * interpreting them is up to the caller.
		 */
		public Integer getLimited_quantity() {
			return limited_quantity;
		}

		public void setLimited_quantity(Integer limited_quantity) {
			this.limited_quantity = limited_quantity;
		}

		public Integer getShow_market_flag() {
			return show_market_flag;
		}

		public void setShow_market_flag(Integer show_market_flag) {
			this.show_market_flag = show_market_flag;
		}

		public Integer getState() {
			return state;
		}

		public void setState(Integer state) {
			this.state = state;
		}

		public Integer getAudit_state() {
			return audit_state;
		}

		public void setAudit_state(Integer audit_state) {
			this.audit_state = audit_state;
		}

		public Long getAudit_user_id() {
			return audit_user_id;
		}

		public void setAudit_user_id(Long audit_user_id) {
			this.audit_user_id = audit_user_id;
		}

		/**
		 * Held as a Long number rather than a Date, so any conversion happens in the caller. It is
		 * null when absent.
		 */
		public Long getAudit_time() {
			return audit_time;
		}

		public void setAudit_time(Long audit_time) {
			this.audit_time = audit_time;
		}

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public Integer getIdentity_type() {
			return identity_type;
		}

		public void setIdentity_type(Integer identity_type) {
			this.identity_type = identity_type;
		}

		public Double getVolume() {
			return volume;
		}

		public void setVolume(Double volume) {
			this.volume = volume;
		}

		public Long getStore_id() {
			return store_id;
		}

		public void setStore_id(Long store_id) {
			this.store_id = store_id;
		}

		public Long getMember_id() {
			return member_id;
		}

		public void setMember_id(Long member_id) {
			this.member_id = member_id;
		}

		public String getLocation_country_ccode() {
			return location_country_ccode;
		}

		public void setLocation_country_ccode(String location_country_ccode) {
			this.location_country_ccode = location_country_ccode;
		}

		public String getLocation_country_name() {
			return location_country_name;
		}

		public void setLocation_country_name(String location_country_name) {
			this.location_country_name = location_country_name;
		}

		public List<SupplierProductDetailResp.StoreGoodsSkuList> getSku_lists() {
			return sku_lists;
		}

		public void setSku_lists(List<SupplierProductDetailResp.StoreGoodsSkuList> sku_lists) {
			this.sku_lists = sku_lists;
		}

		public List<PictureLists> getPicture_lists() {
			return picture_lists;
		}

		public void setPicture_lists(List<PictureLists> picture_lists) {
			this.picture_lists = picture_lists;
		}

		/**
		 * Wrapper with a single field, which adds one level between the picture_lists list and the
		 * picture data.
		 */
		public class PictureLists implements Serializable {

			private static final long serialVersionUID = -1677189765131663370L;
			private PictureList picture_list;

			public PictureList getPicture_list() {
				return picture_list;
			}

			public void setPicture_list(PictureList picture_list) {
				this.picture_list = picture_list;
			}

			/**
			 * Inner class of PictureLists, which is itself inner to ProductInfo, so creating one
			 * needs info.new PictureLists() followed by pictures.new PictureList().
			 */
			public class PictureList implements Serializable {

				private static final long serialVersionUID = 1L;
				private Long id;
				private String picture_rsurl;
				/**
				 * 排序
				 */
				private Integer sort_order;

				public Long getId() {
					return id;
				}

				public void setId(Long id) {
					this.id = id;
				}

				public String getPicture_rsurl() {
					return picture_rsurl;
				}

				public void setPicture_rsurl(String picture_rsurl) {
					this.picture_rsurl = picture_rsurl;
				}

				/**
				 * Only stored here; nothing in this class sorts picture_lists by it.
				 */
				public Integer getSort_order() {
					return sort_order;
				}

				public void setSort_order(Integer sort_order) {
					this.sort_order = sort_order;
				}
			}
		}
	}

}
