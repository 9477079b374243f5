/*
 * Only hands its popup and content view to OutsideTouchListener, which does all the closing.
 */
package com.selretix.popup;

import android.view.View;
import android.widget.PopupWindow;

/** Outside-touch closing for SearchCategorySelectPW. */
class CategoryTouchListener extends OutsideTouchListener {

	CategoryTouchListener(PopupWindow popup, View contentView) {
		super(popup, contentView);
	}
}
