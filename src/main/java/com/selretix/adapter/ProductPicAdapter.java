/*
 * Shows a product's picture URLs as ImageViews sized 160 by 160 pixels, loaded through the
 * ImageLoader singleton. A null list counts as empty. A recycled view is reused as it is, since
 * every cell is an ImageView.
 */
package com.selretix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** Pictures of a product (urls). */
public class ProductPicAdapter extends BaseAdapter {
	private Context context;
	private List<String> pictures;

	public ProductPicAdapter(Context context, List<String> pictures) {
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		// A null list reports 0 items, so the grid requests no views and getItem is never reached.
		return pictures == null ? 0 : pictures.size();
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
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		// AbsListView.LayoutParams takes pixels here, so the cell is 160 pixels on every screen
		// density.
		image.setLayoutParams(new android.widget.AbsListView.LayoutParams(160, 160));
		ImageLoader.getInstance().displayImage(pictures.get(position), image);
		return image;
	}
}
