package com.selretix.popup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/** Closes the popup when a touch that no child took is let go outside its content. */
class OutsideTouchListener implements View.OnTouchListener {

	private final PopupWindow popup;
	private final View contentView;

	OutsideTouchListener(PopupWindow popup, View contentView) {
		this.popup = popup;
		this.contentView = contentView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && (y < 0 || y > contentView.getHeight())) {
			popup.dismiss();
		}
		return true;
	}
}
