/*
 * Maps the JSON shape of a distributed product's detail, in which each list element is wrapped in
 * one extra object.
 */
package com.selretix.vo;

import java.util.List;

/** selretix.app.proxy.product.detail: a distributed product with its categories and SKU prices. */
public class DistributionDetail {
	public String id;
	public String name;
	public List<String> pic_lists;
	public List<CateList> cate_lists;
	public List<Sku> sku_lists;

	public static class Sku {
		/**
		 * Each SKU arrives wrapped, so a price is read as
		 * sku_lists.get(i).sku_list.recommend_price.
		 */
		public SkuList sku_list;
	}

	public static class SkuList {
		public String sku_id;
		public String sku_properties;
		public String settlement_price;
		public String recommend_price;
		public String store_sale_price;
		/**
		 * The bounds are floats, while the other prices here are strings.
		 */
		public float sell_min_price;
		public float sell_max_price;
	}
}
