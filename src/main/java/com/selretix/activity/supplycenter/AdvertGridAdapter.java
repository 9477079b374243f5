/*
 * Feeds the brand hall's grid of recommended brands from a list of advert contents: each cell
 * inflates item_brandhall_brand and loads the content's logo into brand_logo.
 */
package com.selretix.activity.supplycenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selretix.R;
import com.selretix.vo.response.AdvertResp;

import java.util.List;

/** Recommended brands: one logo a cell. */
class AdvertGridAdapter extends BaseAdapter {
	final BrandHallActivity activity;
	final List<AdvertResp.Advert_group.AdvertList.Advert.Content> contents;

	/**
	 * Views are inflated and images loaded through the BrandHallActivity.
	 */
	AdvertGridAdapter(BrandHallActivity activity, Activity context, List<AdvertResp.Advert_group.AdvertList.Advert.Content> contents) {
		this.activity = activity;
		this.contents = contents;
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its layout; only the image is set again.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_brandhall_brand, null);
		}
		// Every cell uses the activity's shared imageLoader and imageOptions, so all logos load
		// with the same display settings.
		activity.imageLoader.displayImage(contents.get(position).getContent().getLogo_rsurl(),
				(ImageView) convertView.findViewById(R.id.brand_logo), activity.imageOptions);
		return convertView;
	}
}
