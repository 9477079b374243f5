/*
 * Closes the ProductModekDialog it was built with on any click; the dialog attaches it only to its
 * confirm button.
 */
package com.selretix.popup;

import android.view.View;

class ProductModekDialog$ClickListener implements View.OnClickListener {

	final ProductModekDialog dialog;

	private ProductModekDialog$ClickListener(ProductModekDialog productModekDialog) {
		dialog = productModekDialog;
	}

	ProductModekDialog$ClickListener(ProductModekDialog productModekDialog, byte ignored) {
		this(productModekDialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
