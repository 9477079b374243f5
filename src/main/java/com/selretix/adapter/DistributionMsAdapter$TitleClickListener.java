/*
 * Click listener set on the title of each DistributionMsAdapter row. It stores the adapter it was
 * created for.
 */
package com.selretix.adapter;

import android.view.View;

class DistributionMsAdapter$TitleClickListener implements View.OnClickListener {
	final DistributionMsAdapter holder;

	DistributionMsAdapter$TitleClickListener(DistributionMsAdapter msAdapter) {
		holder = msAdapter;
	}

	/**
	 * Empty handler: clicks do nothing.
	 */
	@Override
	public void onClick(View v) {
	}
}
