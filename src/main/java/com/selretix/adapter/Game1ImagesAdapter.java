/*
 * Shows a list of AppIndexColumnContent entries as image tiles using the view_game3_imgs layout.
 * For each row, the logo URL is passed through ImageUtils.changePictPixel and then loaded by
 * bitmapUtils, and a tap on the image calls SysUtils.jumpToOtherPage with that entry's click URL.
 * The context given to the constructor is kept for those calls. It must be an Activity, because
 * getView casts it.
 */
package com.selretix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.model.cms.AppIndexColumnContent;
import com.selretix.utils.ImageUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.BitmapHelp;

import java.util.List;

public class Game1ImagesAdapter extends BasicAdapter {
	private List<AppIndexColumnContent> mDataList = null; 
	private LayoutInflater mInflater;
	private BitmapUtils bitmapUtils;
	/**
	 * Cached size, set only by the constructor and setDataList.
	 */
	private int mListCount = 0;
	private Context context;
	public Game1ImagesAdapter(Context context, List<AppIndexColumnContent> _dataList) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
		this.bitmapUtils = BitmapHelp.getBitmapUtils(context);
	}

	public void setDataList(List<AppIndexColumnContent> _dataList) {
		this.mDataList = _dataList;
		this.mListCount = _dataList.size();
	}

	public int getCount() {
		return mListCount;
	}

	public Object getItem(int position) {
		return mDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_game3_imgs, null);

			holder = new ViewHolder();
			holder.itemImage = (ImageView) convertView.findViewById(R.id.iv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final AppIndexColumnContent appIndexColumnContent = (AppIndexColumnContent) mDataList.get(position);
		String logoUrl = appIndexColumnContent.getLogoRsurl();
		final String clickUrl = appIndexColumnContent.getClickUrl();
		// A new listener replaces the old one on every call, so a recycled image opens the URL of
		// the row it now shows, captured in the final clickUrl.
		holder.itemImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SysUtils.jumpToOtherPage(context, clickUrl, "", "");
			}
		});
		
		// The cast throws ClassCastException if the adapter was built with a context that is not
		// an Activity.
		logoUrl = ImageUtils.changePictPixel(logoUrl, (Activity)context);
		bitmapUtils.display(holder.itemImage, logoUrl);
		return convertView;
	}

	static class ViewHolder {
		ImageView itemImage;
	}

}
