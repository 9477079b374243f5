package com.selretix.activity.store;

import com.selretix.adapter.ListingCallback;

/** A target picked in a row's share menu goes to the view's share listener, if one is set. */
class ListingActionListener implements ListingCallback {
	final GoodsManageView view;

	ListingActionListener(GoodsManageView view) {
		this.view = view;
	}

	@Override
	public void onAction() {
		if (view.getOnClickListenerForShare_GMV() != null) {
			view.getOnClickListenerForShare_GMV().onShare();
		}
	}
}
