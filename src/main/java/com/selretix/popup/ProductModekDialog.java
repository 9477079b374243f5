/*
 * Shows the product-mode layout in a dialog 80% as wide as the screen, with its own window
 * animation, and closes it from the confirm button.
 */
package com.selretix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.selretix.R;

public final class ProductModekDialog extends Dialog {

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dialog_product_mode);

		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window
				.getAttributes();
		window.setGravity(5);
		window.setWindowAnimations(R.style.dialog_product_mode_slide_anim);
		// context must be an Activity or this cast throws; e.g. a 1080-pixel-wide display gives a
		// width of 864.
		layoutParams.width = (int) (((Activity) context)
				.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
		getWindow().setAttributes(layoutParams);
		ProductModekDialog$ClickListener listener = new ProductModekDialog$ClickListener(this, (byte) 0);
		findViewById(R.id.dialog_product_mode_confirm).setOnClickListener(
				listener);
	}

	private Context context;

	protected ProductModekDialog(Context context) {
		super(context);
		this.context = context;
	}

}
