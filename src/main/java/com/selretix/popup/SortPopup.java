/*
 * Puts the caller's adapter into a list inside a full-width popup; the popup itself handles no row
 * clicks.
 */
package com.selretix.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selretix.R;

/** Bottom popup showing the given adapter's rows; the rows handle their own taps. */
public final class SortPopup extends PopupWindow {

	@SuppressLint("InflateParams")
	public SortPopup(Context context, ListAdapter adapter) {
		super(context);
		View contentView = LayoutInflater.from(context).inflate(R.layout.pw_list, null);
		((ListView) contentView.findViewById(R.id.pw_list_view)).setAdapter(adapter);
		// The listener sits on the content view, so it sees only touches that no list row
		// consumed; releasing one above or below the content height dismisses the popup.
		contentView.setOnTouchListener(new OutsideTouchListener(this, contentView));
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}
}
