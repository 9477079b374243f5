/*
 * Switches the product grid between one and two columns, changing the label, the grid and the
 * adapter together.
 */
package com.selretix.activity.supplycenter;

import android.view.View;

import com.selretix.common.GridViewWithHeaderAndFooter;
import com.selretix.utils.ToastUtils;

class SellerMarketActivity$ColumnToggleClickListener implements View.OnClickListener {
	final SellerMarketActivity activity;

	SellerMarketActivity$ColumnToggleClickListener(SellerMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The flag flips first and the layout code below reads the new value, so one tap goes from
		// one column to two and the next tap goes back.
		if (activity.singleColumn) {
			activity.columnToggleText.setText(com.selretix.R.string.sort_doubleGrid);
			activity.singleColumn = false;
		} else {
			activity.columnToggleText.setText(com.selretix.R.string.sort_singleGrid);
			activity.singleColumn = true;
		}
		// One column uses 1 dp of horizontal spacing and two columns use 6 dp, each passed through
		// dip2px with the activity's context.
		if (activity.singleColumn) {
			((GridViewWithHeaderAndFooter) activity.productGrid.getRefreshableView()).setNumColumns(1);
			((GridViewWithHeaderAndFooter) activity.productGrid.getRefreshableView()).setHorizontalSpacing(ToastUtils.dip2px(activity.context, 1.0F));
			// Detaching and reattaching the adapter after setSingleColumn makes the grid drop the
			// rows built for the old layout and bind every row again with the new flag.
			activity.productGrid.setAdapter(null);
			activity.productAdapter.setSingleColumn(activity.singleColumn);
			activity.productGrid.setAdapter(activity.productAdapter);
			return;
		} else {
			((GridViewWithHeaderAndFooter) activity.productGrid.getRefreshableView()).setNumColumns(2);
			((GridViewWithHeaderAndFooter) activity.productGrid.getRefreshableView()).setHorizontalSpacing(ToastUtils.dip2px(activity.context, 6F));
			activity.productGrid.setAdapter(null);
			activity.productAdapter.setSingleColumn(activity.singleColumn);
			activity.productGrid.setAdapter(activity.productAdapter);
			return;
		}
	}
}
