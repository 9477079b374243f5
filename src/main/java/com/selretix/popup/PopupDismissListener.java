package com.selretix.popup;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.selretix.common.IconDrawable;

/** Puts the closed-state arrow back on the filter label when GoodsFilterPW closes. */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final TextView filterView;
	private final IconDrawable arrow;

	PopupDismissListener(GoodsFilterPW popup, TextView filterView, IconDrawable arrow) {
		this.filterView = filterView;
		this.arrow = arrow;
	}

	@Override
	public void onDismiss() {
		filterView.setCompoundDrawables(null, null, arrow, null);
	}
}
