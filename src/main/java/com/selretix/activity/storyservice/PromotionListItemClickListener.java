/*
 * Toggles the select flag of a tapped goods row in the promotion goods chooser and redraws the
 * choosable adapter.
 */
package com.selretix.activity.storyservice;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.PromotionGoodsResp;

/** Ticks or unticks a goods row to add. */
class PromotionListItemClickListener implements AdapterView.OnItemClickListener {
	final PromotionListActivity activity;

	PromotionListItemClickListener(PromotionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows that are not goods, such as headers, fail the instanceof check; the choice is kept
		// only in the row's flag, with no separate set.
		if (item instanceof PromotionGoodsResp) {
			PromotionGoodsResp.StoreGoods g = ((PromotionGoodsResp) item).store_goods_result;
			g.select = !g.select;
			activity.choosableAdapter.notifyDataSetChanged();
		}
	}
}
