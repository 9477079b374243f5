package com.selretix.vo;

/** A goods row of a promotion ({"store_goods_result":{...}}). */
public class PromotionGoodsResp {
	public StoreGoods store_goods_result;

	public static class StoreGoods {
		public boolean select;
		public String store_goods_id;
		public String product_id;
		public String name;
		public String store_price;
	}
}
