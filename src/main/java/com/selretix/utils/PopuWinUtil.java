/*
 * Shows a focusable dropdown list under an anchor view, with a width equal to the anchor's width
 * divided by columns. The tip view's text and colour are recorded first, so callers can restyle
 * the tip while the menu is open and have it restored on every dismissal.
 */
package com.selretix.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Header popup menu: a list under the anchor; the tip view's text comes back when it closes.
 */
public class PopuWinUtil {

	public static PopupWindow show(View anchor, Context context, final TextView tip, final PopupMenuItem item,
			int columns) {
		final CharSequence tipText = tip.getText();
		final int tipColor = tip.getCurrentTextColor();
		ListView list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, item.titles));
		// A columns value below 1 is treated as 1, avoiding a division by zero; for example, a
		// 720-pixel anchor with 3 columns gives a 240-pixel popup.
		final PopupWindow popup = new PopupWindow(list, anchor.getWidth() / Math.max(1, columns),
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissing first runs the tip restore before the item's listener is called.
				popup.dismiss();
				if (item.listener != null) {
					item.listener.onItemClick(parent, view, position, id);
				}
			}
		});
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				tip.setText(tipText);
				tip.setTextColor(tipColor);
			}
		});
		popup.showAsDropDown(anchor);
		return popup;
	}
}
