/*
 * Loads one page of a promotion's goods into PromotionGoodsActivity. Page 1 replaces the list and
 * both selections; later pages append.
 */
package com.selretix.activity.storyservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selretix.net.ApiCallback;
import com.selretix.vo.PromotionGoodsResp;

class PromotionGoodsCallback extends ApiCallback {
	final PromotionGoodsActivity activity;

	PromotionGoodsCallback(PromotionGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		JSONArray rows = JSON.parseObject(json).getJSONArray("store_goods_results");
		// Selections are dropped together with the rows they refer to, so no id from the old list
		// stays selected.
		if (activity.pageNo == 1) {
			activity.goodsList.clear();
			activity.selectedStoreGoodsIds.clear();
			activity.selectedProductIds.clear();
		}
		if (rows != null) {
			activity.goodsList.addAll(rows.toJavaList(PromotionGoodsResp.class));
		}
		// A full page of 10 rows means more may follow: 10 rows sets true, while 7 rows or none
		// sets false, which stops PromotionGoodsScrollListener.
		activity.hasMorePages = rows != null && rows.size() == 10;
		activity.goodsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		activity.isLoading = false;
	}
}
