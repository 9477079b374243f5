/*
 * Supplies a drag-sortable grid of 72dp square picture cells, with the last entry of the list
 * acting as an add cell. Entries that are empty strings become a "+" text cell, and every other
 * entry is loaded as a cropped image through the shared image loader. moveItem reorders the
 * caller's own list in place and then rebinds the grid, so the add cell stays last.
 */
package com.selretix.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.common.DragGridView;
import com.selretix.utils.ToastUtils;

import java.util.List;

/**
 * Picture cells of a goods; the last entry "" is the add cell. Pictures can be dragged to another
 * place in front of it.
 */
public class DraggableAdapter extends BaseAdapter implements DragGridView.Movable {
	private final Activity activity;
	private final List<String> pictures;

	public DraggableAdapter(Activity activity, List<String> pictures) {
		this.activity = activity;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The 72dp size is converted to pixels for the current screen density, so every cell is
		// the same square size.
		int size = ToastUtils.dpToPx(activity, 72);
		String url = pictures.get(position);
		View view;
		// An empty string marks the add cell, so a picture URL must never be empty or it would be
		// drawn as a second "+" cell.
		if (url.length() == 0) {
			TextView add = new TextView(activity);
			add.setText("+");
			add.setTextSize(30);
			add.setGravity(Gravity.CENTER);
			view = add;
		} else {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ConfigManager.imageLoader.displayImage(url, image);
			view = image;
		}
		view.setLayoutParams(new AbsListView.LayoutParams(size, size));
		return view;
	}

	@Override
	public void moveItem(int from, int to) {
		// The last index is the add cell, so both ends of a move must lie before it. With 3
		// pictures plus the add cell, last is 3: a move from 0 to 2 is done, but a move from 0 to
		// 3 is ignored.
		int last = pictures.size() - 1;
		if (from < last && to < last) {
			// The target index applies after the removal: moving 0 to 2 in [a, b, c, ""] removes a
			// to give [b, c, ""], then inserts it at 2 to give [b, c, a, ""].
			pictures.add(to, pictures.remove(from));
			notifyDataSetChanged();
		}
	}
}
