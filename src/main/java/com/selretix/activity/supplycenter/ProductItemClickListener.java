/*
 * Shared product tap handler that opens CommodtyDetailActivity for the tapped item; subclasses
 * only bind it to particular screens.
 */
package com.selretix.activity.supplycenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.activity.shopping.CommodtyDetailActivity;

/** Opens the tapped product (header cells carry no item). */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final Activity activity;

	ProductItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getItemAtPosition(position) == null) {
			return;
		}
		Intent intent = new Intent(activity, CommodtyDetailActivity.class);
		// The item id, not the position, is sent, so the adapter's getItemId must return the
		// product id.
		intent.putExtra("product_id", parent.getItemIdAtPosition(position));
		activity.startActivity(intent);
	}
}
