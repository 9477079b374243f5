/*
 * Closes the adapter's dialog, if it is showing, when a view with id cancel or tv_cancel is
 * clicked, and ignores every other id.
 */
package com.selretix.adapter;

import android.view.View;

import com.selretix.R;

class GoodsClassifyAdapter$SureClickListener implements View.OnClickListener {
	final GoodsClassifyAdapter adapter;

	GoodsClassifyAdapter$SureClickListener(GoodsClassifyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel:
			case R.id.tv_cancel:
				GoodsClassifyAdapter.dismissDialog(adapter.dialog);
				break;
			default:
				break;
		}
	}
}
