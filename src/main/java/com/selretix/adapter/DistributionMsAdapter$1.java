package com.selretix.adapter;

import android.view.View;

class DistributionMsAdapter$1 implements View.OnClickListener {
	final DistributionMsAdapter holder;

	DistributionMsAdapter$1(DistributionMsAdapter msAdapter) {
		holder = msAdapter;
	}

	/**
	 * Empty handler: clicks do nothing.
	 */
	@Override
	public void onClick(View v) {
	}
}
