/*
 * Returns the tapped bank from BankListActivity with RESULT_OK and closes the screen.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selretix.vo.response.BankListResp;

/** The tapped bank goes back to the caller as "bank". */
class BankItemClickListener implements AdapterView.OnItemClickListener {
	final BankListActivity activity;

	BankItemClickListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		// Taps on items that are not BankLists are ignored, and the screen stays open.
		if (item instanceof BankListResp.BankLists) {
			Intent intent = new Intent();
			intent.putExtra("bank", ((BankListResp.BankLists) item).getBank_list());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
