/*
 * Sends the clicked view's tag as the chosen category and closes the popup; with no callback
 * nothing happens, and each clicked view must carry a tag.
 */
package com.selretix.popup;

import android.view.View;

class SearchCategorySelectPW$ClickListener implements View.OnClickListener {

	final SearchCategorySelectPW popup;

	SearchCategorySelectPW$ClickListener(SearchCategorySelectPW searchCategorySelectPW) {
		popup = searchCategorySelectPW;
	}

	@Override
	public void onClick(View v) {
		if (popup.callback != null) {
			popup.callback.onSelect(v.getTag().toString());
			popup.dismiss();
		}
	}
}
