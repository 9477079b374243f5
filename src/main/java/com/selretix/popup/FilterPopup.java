/*
 * Builds a drop-down list whose rows are the filters' depictions in list order, so a row's
 * position indexes straight back into the filters list. Tapping a row dismisses the popup first,
 * then reports the filter at that position to the listener set through setOnFilterSelectListener.
 * Construction, not showing, swaps the tab label's drawables for a tinted icon, and the dismiss
 * listener puts the saved ones back.
 */
package com.selretix.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.common.IconDrawable;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.CouponFilterVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of coupon filters. While open the tab label shows the given icon; the chosen
 * filter goes to the listener.
 */
public final class FilterPopup extends PopupWindow {

	public interface OnFilterSelectListener {
		void onFilterSelect(CouponFilterVO filter);
	}

	/**
	 * May stay null; a row tap then only dismisses the popup.
	 */
	private OnFilterSelectListener listener;

	@SuppressLint("InflateParams")
	public FilterPopup(Context context, final List<CouponFilterVO> filters, final TextView tabView, int iconRes) {
		super(context);
		List<String> names = new ArrayList<String>();
		for (CouponFilterVO filter : filters) {
			names.add(filter.getDepiction());
		}
		View contentView = LayoutInflater.from(context).inflate(R.layout.pw_list, null);
		ListView listView = (ListView) contentView.findViewById(R.id.pw_list_view);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (listener != null) {
					listener.onFilterSelect(filters.get(position));
				}
			}
		});

		// The label's own icon comes back when the popup closes
		final Drawable[] closedIcons = tabView.getCompoundDrawables();
		// Tinted icon at size 12 in the green color; its bounds must be set because
		// setCompoundDrawables draws with the drawable's own bounds.
		IconDrawable openIcon = ToastUtils.createIconDrawable(context, iconRes, 12, R.color.green_5BC515);
		openIcon.setBounds(0, 0, openIcon.getIntrinsicWidth(), openIcon.getIntrinsicHeight());
		tabView.setCompoundDrawables(null, null, openIcon, null);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores all four saved drawables (left, top, right, bottom), not only the right
				// one replaced above.
				tabView.setCompoundDrawables(closedIcons[0], closedIcons[1], closedIcons[2], closedIcons[3]);
			}
		});

		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes key input such as back; ColorDrawable(0) is a fully
		// transparent background.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setOnFilterSelectListener(OnFilterSelectListener listener) {
		this.listener = listener;
	}
}
