/*
 * Serves two screens through two constructors. Exactly one of msActivity and listActivity is set,
 * and that field picks the branch in both methods. For promotions, page 1 replaces the list and a
 * non-empty page advances pageNo; for choosable goods, loadMore decides between replacing and
 * appending.
 */
package com.selretix.activity.storyservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selretix.net.ApiCallback;
import com.selretix.vo.PromotionGoodsResp;
import com.selretix.vo.PromotionMsRespModel;

/** A page of promotions (PromotionMsActivity) or of goods that can join one (PromotionListActivity). */
class PromotionListCallback extends ApiCallback {
	/**
	 * Null when the callback was built for PromotionListActivity.
	 */
	PromotionMsActivity msActivity;
	PromotionListActivity listActivity;
	/**
	 * Only used with the PromotionListActivity constructor; false means replace the list.
	 */
	boolean loadMore;

	PromotionListCallback(PromotionMsActivity activity) {
		this.msActivity = activity;
	}

	PromotionListCallback(PromotionListActivity activity, boolean loadMore) {
		this.listActivity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onSuccess(String json) {
		if (msActivity != null) {
			JSONArray rows = JSON.parseObject(json).getJSONArray("promotions");
			if (msActivity.pageNo == 1) {
				msActivity.promotions.clear();
			}
			if (rows != null && !rows.isEmpty()) {
				msActivity.promotions.addAll(rows.toJavaList(PromotionMsRespModel.StorePromotionList.class));
				// pageNo moves only after rows arrive, so an empty page is asked for again on the
				// next pull up.
				msActivity.pageNo++;
			}
			msActivity.adapter.notifyDataSetChanged();
		} else {
			JSONArray rows = JSON.parseObject(json).getJSONArray("store_goods_results");
			if (!loadMore) {
				listActivity.goodsList.clear();
			}
			if (rows != null && !rows.isEmpty()) {
				listActivity.goodsList.addAll(rows.toJavaList(PromotionGoodsResp.class));
			} else if (loadMore) {
				// Only a load-more request steps pageNo back; an empty refresh leaves pageNo alone
				// and the list empty.
				listActivity.pageNo--;
			}
			listActivity.choosableAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFinish() {
		if (msActivity != null) {
			// The promotions screen resets loading through a static helper and toggles its empty
			// layout; the goods screen has no empty layout here but clears firstLoad.
			PromotionMsActivity.resetLoading(msActivity);
			msActivity.emptyLayout.setVisibility(msActivity.promotions.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
			msActivity.listView.onRefreshComplete();
		} else {
			listActivity.isLoading = false;
			listActivity.firstLoad = false;
			listActivity.listView.onRefreshComplete();
		}
	}
}
