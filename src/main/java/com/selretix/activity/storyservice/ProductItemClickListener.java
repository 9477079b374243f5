/*
 * Opens DistributionDetailActivity for a tapped product, passing its proxy product id and the
 * list's store id; in select mode taps do nothing here.
 */
package com.selretix.activity.storyservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Opens the edit screen of a distributed product (list rows come after the list header). */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final DistributionListActivity activity;

	ProductItemClickListener(DistributionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// getItemAtPosition counts header views, so instanceof rejects headers and any other
		// non-product row; in select mode the rows are ticked through MessageHandler instead.
		if (item instanceof com.selretix.vo.ProxyProductList && !activity.productAdapter.selectMode) {
			Intent intent = new Intent(activity, DistributionDetailActivity.class);
			intent.putExtra("id", ((com.selretix.vo.ProxyProductList) item).proxy_product_list.id);
			intent.putExtra("store_id", activity.storeId);
			activity.startActivity(intent);
		}
	}
}
