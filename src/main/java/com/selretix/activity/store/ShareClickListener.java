package com.selretix.activity.store;

/** Share action of a goods row, for whoever shows GoodsManageView. */
interface ShareClickListener {
	void onShare();
}
