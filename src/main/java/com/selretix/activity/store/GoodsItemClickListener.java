/*
 * Opens the tapped goods row in GoodsAddOrEditActivity with its product id as productId, for a
 * result. Request 10 pairs with the result 11 that ProductSubmitCallback and DeleteProductCallback
 * set.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.ProductSearchResp;

/** A goods row opens the goods for editing (request 10). */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsManageView view;

	GoodsItemClickListener(GoodsManageView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof ProductSearchResp.ProductBaseInfo) {
			Intent intent = new Intent(view.context, GoodsAddOrEditActivity.class);
			// view.context must be an Activity, since the start below casts it.
			intent.putExtra("productId", ((ProductSearchResp.ProductBaseInfo) item).getProduct_list().getId());
			((Activity) view.context).startActivityForResult(intent, 10);
		}
	}
}
