/*
 * Toggles the select flag of the goods row whose index comes in msg.what and mirrors the flag into
 * the activity's store goods id set and product id set. It then switches the title bar's right
 * text.
 */
package com.selretix.activity.storyservice;

import android.os.Handler;
import android.os.Message;

import com.selretix.vo.PromotionGoodsResp;

/** The row (what = position) is ticked for removal, or unticked. */
class PromotionGoodsHandler extends Handler {
	final PromotionGoodsActivity activity;

	PromotionGoodsHandler(PromotionGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// For this handler the row index comes in what, not in arg1.
		PromotionGoodsResp.StoreGoods g = activity.goodsList.get(msg.what).store_goods_result;
		g.select = !g.select;
		// A null id is left out of its set, so a row may appear in only one of the two sets.
		if (g.store_goods_id != null) {
			if (g.select) activity.selectedStoreGoodsIds.add(g.store_goods_id);
			else activity.selectedStoreGoodsIds.remove(g.store_goods_id);
		}
		if (g.product_id != null) {
			if (g.select) activity.selectedProductIds.add(g.product_id);
			else activity.selectedProductIds.remove(g.product_id);
		}
		// One text while both sets are empty, the other as soon as any id is selected.
		activity.setRightText(activity.selectedStoreGoodsIds.isEmpty() && activity.selectedProductIds.isEmpty()
				? "完成" : "移除");
		activity.goodsAdapter.notifyDataSetChanged();
	}
}
