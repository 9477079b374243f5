/*
 * Handles a pick in the carrier list. Position 0 is ignored. Otherwise the picked company is
 * flagged select, every other flag is cleared, and that company is returned under "model" with
 * RESULT_OK before the screen closes.
 */
package com.selretix.activity.customerservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中物流公司（第一项是提示），以 "model" 返回
 */
class ExpressItemClickListener implements AdapterView.OnItemClickListener {
	final ExpressListActivity activity;

	ExpressItemClickListener(ExpressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			return;
		}
		// Example: tapping position 2 leaves select true only on companies.get(2), so the list
		// position must equal the companies index.
		for (int i = 0; i < activity.companies.size(); i++) {
			activity.companies.get(i).company.select = i == position;
		}
		activity.adapter.notifyDataSetChanged();
		activity.setResult(ExpressListActivity.RESULT_OK,
				new Intent().putExtra("model", activity.companies.get(position).company));
		activity.finish();
	}
}
