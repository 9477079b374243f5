/*
 * Opens DistributionListActivity for row 0 and CooperationListActivity for any other row, passing
 * the current store's id as a string.
 */
package com.selretix.activity.storyservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.ApplicationMain;

/** Row 0: distributed products; row 1: supplier cooperation. */
class DistributionMsItemClickListener implements AdapterView.OnItemClickListener {
	final DistributionMsActivity activity;

	DistributionMsItemClickListener(DistributionMsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Falls back to an empty id when ApplicationMain holds no store info, so getId is never
		// called on null.
		String storeId = ApplicationMain.getStoreInfo() == null ? "" : String.valueOf(ApplicationMain.getStoreInfo().getId());
		Intent intent = new Intent(activity, position == 0 ? DistributionListActivity.class : CooperationListActivity.class);
		// The two screens read the id under different extra keys: store_id for the list, id for
		// cooperation.
		intent.putExtra(position == 0 ? "store_id" : "id", storeId);
		activity.startActivity(intent);
	}
}
