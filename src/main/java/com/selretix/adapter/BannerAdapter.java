/*
 * Adapter of home banner images. Each item's logo address is passed through
 * ImageUtils.changePictPixel with the activity and loaded into a full-size ImageView by xUtils
 * BitmapUtils. getItem wraps the position modulo the list size, so positions past the count still
 * map to an item, and a null or empty list gives a count of 0.
 */
package com.selretix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.base.BasicAdapter;
import com.selretix.model.cms.AppIndexColumnContent;
import com.selretix.utils.ImageUtils;
import com.selretix.xutils.BitmapHelp;

import java.util.List;

/**
 * 首页广告图
 */
public class BannerAdapter extends BasicAdapter {
	private Context context;
	private List<AppIndexColumnContent> contentList;
	private BitmapUtils bitmapUtils;

	public BannerAdapter(Context context, List<AppIndexColumnContent> contentList) {
		this.context = context;
		this.contentList = contentList;
		this.bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	@Override
	public int getCount() {
		return contentList == null ? 0 : contentList.size();
	}

	@Override
	public AppIndexColumnContent getItem(int position) {
		if (contentList == null || contentList.isEmpty()) {
			return null;
		}
		// Example: with 3 items, position 7 gives 7 % 3 = 1, the second banner.
		return contentList.get(position % contentList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as an ImageView. New ones are FIT_XY and get Gallery layout
		// params filling the parent.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The context must be an Activity, because it is cast here.
		String logoUrl = ImageUtils.changePictPixel(getItem(position).getLogoRsurl(), (Activity) context);
		bitmapUtils.display(imageView, logoUrl);
		return imageView;
	}
}
