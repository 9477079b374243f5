/*
 * Opens GoodsAddOrEditActivity for a tapped search hit, passing the product id as "productId". The
 * editor is started for a result with request code 10, which comes back to the search activity.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.ProductSearchResp;

/** A found goods opens for editing. */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsSearchActivity activity;

	SearchItemClickListener(GoodsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Only product rows open the editor; any other item is ignored.
		if (item instanceof ProductSearchResp.ProductBaseInfo) {
			Intent intent = new Intent(activity, GoodsAddOrEditActivity.class);
			intent.putExtra("productId", ((ProductSearchResp.ProductBaseInfo) item).getProduct_list().getId());
			activity.startActivityForResult(intent, 10);
		}
	}
}
