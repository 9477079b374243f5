/*
 * Carries a supplier product's detail as public fields with getters, covering stock, prices,
 * store, marketing games, comments, recommendations and SKUs. Most list fields hold small wrapper
 * classes that each expose one nested object. getCurrentPrice is the only computation: it starts
 * from a chosen StoreGoodsSku or from min_price and applies the price_lists tiers to give the unit
 * price for a quantity. StoreGoodsSku is an inner class, so every instance is tied to an enclosing
 * SupplierProductDetailResp.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 供货商品详情
 */
public class SupplierProductDetailResp implements Serializable {

	/**
	 * Only the outer class fixes its serialVersionUID. The nested classes declare none, so Java
	 * serialization computes theirs from the class shape, and any field change alters that value.
	 */
	private static final long serialVersionUID = 1L;

	public long id;
	public String name;
	public List<PictureList> pic_lists;
	public boolean is_favorite;
	public int is_self_sale;
	public double min_recommend_price;
	public double max_recommend_price;
	public List<MemberGameList> member_game_lists;
	/** 阶梯价格 */
	public List<PriceList> price_lists;
	/**
	 * min_price is the starting price in getCurrentPrice when no SKU is passed.
	 */
	public double min_price;
	public double max_price;
	public List<RecommendProductList> recommend_lists;
	public int freight_type;
	public int product_stock;
	public int sold_stock;
	public String city_name;
	public int is_pay_guarantee;
	public int is_7days;
	public int is_whole_guarantee;
	public String store_logo;
	public String store_name;
	public String contact_weixin;
	public String describe_note;
	public List<ProductDetailCommentList> comment_lists;
	public String product_game_title;
	public String product_game_rule;
	public String coupon_title;
	public long store_id;
	public long store_goods_id;
	public long member_id;
	public List<StoreGoodsSkuList> sku_lists;

	/**
	 * 所选规格在购买数量下的单价：阶梯价格中数量达到的最后一档，没有阶梯价格时为规格的结算价
	 */
	public double getCurrentPrice(int buyCount, StoreGoodsSku sku) {
		// This is the base price before tiers: the SKU's settlement_price when a SKU is given,
		// otherwise min_price. For example, getCurrentPrice(3, null) with no tiers returns
		// min_price.
		double price = sku != null ? sku.settlement_price : min_price;
		if (price_lists != null) {
			// Every tier is visited, and each one whose start count buyCount reaches overwrites
			// price. The last reached tier in list order wins, and an applied tier replaces the
			// SKU price too. Example with tiers (1 → 10.0), (10 → 9.0), (50 → 8.0) and buyCount
			// 20: price becomes 10.0, then 9.0, then 50 is not reached, so the result is 9.0. With
			// buyCount 0 and tiers starting at 1, no tier applies and the base price stays.
			for (PriceList p : price_lists) {
				// Entries whose price is null are skipped and the loop goes on.
				if (p.getPrice() != null && buyCount >= p.getPrice().getStart_count()) {
					price = p.getPrice().getSell_price();
				}
			}
		}
		return price;
	}

	public long getId() { return id; }
	public String getName() { return name; }
	public List<PictureList> getPic_lists() { return pic_lists; }
	public boolean isIs_favorite() { return is_favorite; }
	public int getIs_self_sale() { return is_self_sale; }
	public double getMin_recommend_price() { return min_recommend_price; }
	public double getMax_recommend_price() { return max_recommend_price; }
	public List<MemberGameList> getMember_game_lists() { return member_game_lists; }
	public List<PriceList> getPrice_lists() { return price_lists; }
	public double getMin_price() { return min_price; }
	public double getMax_price() { return max_price; }
	public List<RecommendProductList> getRecommend_lists() { return recommend_lists; }
	public int getFreight_type() { return freight_type; }
	public int getProduct_stock() { return product_stock; }
	public int getSold_stock() { return sold_stock; }
	public String getCity_name() { return city_name; }
	public int getIs_pay_guarantee() { return is_pay_guarantee; }
	public int getIs_7days() { return is_7days; }
	public int getIs_whole_guarantee() { return is_whole_guarantee; }
	public String getStore_logo() { return store_logo; }
	public String getStore_name() { return store_name; }
	public String getContact_weixin() { return contact_weixin; }
	public String getDescribe_note() { return describe_note; }
	public List<ProductDetailCommentList> getComment_lists() { return comment_lists; }
	public String getProduct_game_title() { return product_game_title; }
	public String getProduct_game_rule() { return product_game_rule; }
	public String getCoupon_title() { return coupon_title; }
	public long getStore_id() { return store_id; }
	public long getStore_goods_id() { return store_goods_id; }
	public long getMember_id() { return member_id; }
	public List<StoreGoodsSkuList> getSku_lists() { return sku_lists; }

	/**
	 * One price_lists entry. Its Price supplies the start count and the sell price that
	 * getCurrentPrice reads.
	 */
	public static class PriceList implements Serializable {
		public Price price;

		public Price getPrice() { return price; }
	}

	public static class PictureList implements Serializable {
		public Picture pic_list;

		public Picture getPic_list() { return pic_list; }
	}

	public static class Picture implements Serializable {
		public String picture_rsurl;

		public String getPicture_rsurl() { return picture_rsurl; }
	}

	/**
	 * Extends the response so that fastjson hands it to the inner StoreGoodsSku as its enclosing
	 * instance.
	 */
	public static class StoreGoodsSkuList extends SupplierProductDetailResp {
		/**
		 * Each element is itself a SupplierProductDetailResp, so besides sku_list it carries every
		 * field of the outer class.
		 */
		public StoreGoodsSku sku_list;

		public StoreGoodsSku getSku_list() { return sku_list; }
	}

	/** 规格（商品编辑时 new SupplierProductDetailResp().new StoreGoodsSku()） */
	public class StoreGoodsSku implements Serializable {
		public long id;
		public String product_sku_barcode;
		public String sku_properties;
		public int product_stock;
		/**
		 * settlement_price is the base price in getCurrentPrice when this SKU is passed.
		 */
		public double settlement_price;

		public long getId() { return id; }
		public String getProduct_sku_barcode() { return product_sku_barcode; }
		public String getSku_properties() { return sku_properties; }
		public void setSku_properties(String sku_properties) { this.sku_properties = sku_properties; }
		public int getProduct_stock() { return product_stock; }
		public void setProduct_stock(int product_stock) { this.product_stock = product_stock; }
		public double getSettlement_price() { return settlement_price; }
		public void setSettlement_price(double settlement_price) { this.settlement_price = settlement_price; }
	}

	public static class MemberGameList implements Serializable {
		public MemberGameResult member_game_list;

		public MemberGameResult getMember_game_list() { return member_game_list; }
	}

	/** 会员参与的营销活动 */
	public static class MemberGameResult implements Serializable {
		public int activity_type;
		public long activity_schedule_id;
		public String activity_price_tags;
		public double product_game_price;
		/** 1 已过期，2 进行中，3 即将开始 */
		public String activity_time_flag;
		public boolean is_direct_order;
		public boolean is_can_buy;
		public String can_not_buy_reason;

		public int getActivity_type() { return activity_type; }
		public long getActivity_schedule_id() { return activity_schedule_id; }
		public String getActivity_price_tags() { return activity_price_tags; }
		public double getProduct_game_price() { return product_game_price; }
		public String getActivity_time_flag() { return activity_time_flag; }
		public boolean isIs_direct_order() { return is_direct_order; }
		public boolean isIs_can_buy() { return is_can_buy; }
		public String getCan_not_buy_reason() { return can_not_buy_reason; }
	}

	public static class RecommendProductList implements Serializable {
		public RecommendProduct recommend_list;

		public RecommendProduct getRecommend_list() { return recommend_list; }
	}

	/**
	 * Only getId is provided; name, logo_rsurl and min_price are read through the public fields.
	 */
	public static class RecommendProduct implements Serializable {
		public long id;
		public String name;
		public String logo_rsurl;
		public double min_price;

		public long getId() { return id; }
	}

	/**
	 * There is no getter, so comment_list is reached through the public field.
	 */
	public static class ProductDetailCommentList implements Serializable {
		public CommentList comment_list;
	}
}
