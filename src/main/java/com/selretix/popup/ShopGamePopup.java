/*
 * Fills an inflated layout with the given title and rule strings, wires the close button to
 * dismiss, and sizes the popup to full width and content height.
 */
package com.selretix.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selretix.R;

/** Bottom popup with a shop activity's title and rules. */
public final class ShopGamePopup extends PopupWindow {

	@SuppressLint("InflateParams")
	public ShopGamePopup(Context context, String title, String rule) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.pw_shop_game, null);
		((TextView) contentView.findViewById(R.id.pw_shop_game_title)).setText(title);
		((TextView) contentView.findViewById(R.id.pw_shop_game_rule)).setText(rule);
		contentView.findViewById(R.id.pw_shop_game_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes key input such as back; ColorDrawable(0) gives it a fully
		// transparent background.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}
}
