package com.selretix.vo;

/** Rows of selretix.app.store.promotion.list ({"promotion":{...}}). */
public class PromotionMsRespModel {
	public static class StorePromotionList {
		public PromotionMsModel promotion;
	}
}
