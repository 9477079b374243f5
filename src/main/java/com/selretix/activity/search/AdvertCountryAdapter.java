/*
 * Grid adapter for advert cells. Each cell is built in code as a vertical layout holding a square
 * image and a centered title. The image is loaded through the activity's image loader. The brand
 * and category adapters inherit this unchanged, and the click listeners read Content back through
 * getItem.
 */
package com.selretix.activity.search;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.vo.response.AdvertResp;

import java.util.List;

/**
 * 热门国家广告格子：图片与标题（品类、品牌格子同样）
 */
class AdvertCountryAdapter extends BaseAdapter {
	final GlobalActivity activity;
	final List<AdvertResp.Advert_group.AdvertList.Advert.Content> adverts;

	AdvertCountryAdapter(GlobalActivity activity, List<AdvertResp.Advert_group.AdvertList.Advert.Content> adverts) {
		this.activity = activity;
		this.adverts = adverts;
	}

	@Override
	public int getCount() {
		return adverts.size();
	}

	@Override
	public Object getItem(int position) {
		return adverts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds new views.
		LinearLayout cell = new LinearLayout(activity);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER);
		ImageView image = new ImageView(activity);
		// The image is a square one fifth of the screen width, so a screen 1080 px wide gives 216
		// by 216.
		int size = activity.getResources().getDisplayMetrics().widthPixels / 5;
		cell.addView(image, new LinearLayout.LayoutParams(size, size));
		TextView title = new TextView(activity);
		title.setGravity(Gravity.CENTER);
		cell.addView(title);
		AdvertResp.Advert_group.AdvertList.Advert.Content content = adverts.get(position);
		activity.imageLoader.displayImage(content.getContent().getLogo_rsurl(), image, activity.displayOptions);
		title.setText(content.getContent().getTitle());
		return cell;
	}
}
