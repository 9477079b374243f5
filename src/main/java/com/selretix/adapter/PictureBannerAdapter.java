/*
 * Feeds a picture banner with one ImageView per Picture and keeps a per-position cache of bitmaps
 * already scaled to the screen width. The constructor fills that cache with one null slot per
 * picture. It also configures a BitmapUtils instance whose loading and failure placeholders are
 * the default image scaled the same way. getView shows a cached bitmap when there is one.
 * Otherwise it rewrites the picture URL through ImageUtils.changePictPixel and loads it, and the
 * completion callback scales the result, shows it and stores it in that position's slot. The
 * context must be an Activity, since getView casts it to one.
 */
package com.selretix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.selretix.R;
import com.selretix.base.BasicAdapter;
import com.selretix.common.GlobalVal;
import com.selretix.model.product.Picture;
import com.selretix.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureBannerAdapter extends BasicAdapter {

	private Context context;
	private List<Picture> contentList;
	/**
	 * Holder of the row being bound; it is reassigned on every getView call.
	 */
	private ViewHolder viewHolder = null;
	private BitmapUtils bitmapUtils;
	private Bitmap defaultBitmap;
	private int mListCount = 0;
	private List<Bitmap> bitmapList = new ArrayList<Bitmap>();

	public PictureBannerAdapter(Context context, List<Picture> contentList) {
		this.context = context;
		this.contentList = contentList;
		mListCount = contentList.size();
		// Cache slots are created only here, so bitmapList is indexed by position over the size
		// the list had at construction.
		for (int i = 0; i < mListCount; i++)
			bitmapList.add(null);
		bitmapUtils = new BitmapUtils(context);
		Drawable defaultDrawable = context.getResources().getDrawable(
				R.drawable.default_img);
		defaultBitmap = ImageUtils.drawableToBitmap(defaultDrawable);
		// The placeholders and RGB_565 are configured only when the screen width is already known.
		// With a width of zero or less, BitmapUtils keeps its own defaults.
		if (GlobalVal.gblScreenWidth > 0) {

			Bitmap newbm = ImageUtils.zoomBitmapBySide(defaultBitmap, 0,
					GlobalVal.gblScreenWidth);
			bitmapUtils.configDefaultLoadingImage(newbm);
			bitmapUtils.configDefaultLoadFailedImage(newbm);
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		}
	}

	@Override
	public int getCount() {
		int count = 0;
		if (contentList != null) {
			count = contentList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Picture mChannelContent = null;
		if (contentList != null) {
			mChannelContent = contentList.get(position);
		}
		return mChannelContent;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_image, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Picture picture = contentList.get(position);
		String logoUrl = picture.picture_rsurl;
		logoUrl = ImageUtils.changePictPixel(logoUrl, (Activity) this.context);
		Bitmap bitmap = bitmapList.get(position);
		if (bitmap != null) {
			viewHolder.imageView.setImageBitmap(bitmapList.get(position));
		} else {
			// The callback runs after getView returns, so the position is copied to a final local
			// for use as the cache index.
			final int positionFianl = position;
			bitmapUtils.display(viewHolder.imageView, logoUrl,
					new BitmapLoadCallBack<ImageView>() {

						@Override
						public void onLoadFailed(ImageView container,
								String uri, Drawable drawable) {

						}

						@Override
						public void onLoadCompleted(ImageView arg0,
								String arg1, Bitmap arg2,
								BitmapDisplayConfig arg3, BitmapLoadFrom arg4) {
							// Without a known screen width, this callback neither shows nor caches
							// the loaded bitmap, so the position goes through the loader again on
							// its next bind.
							if (GlobalVal.gblScreenWidth > 0) {
								Bitmap newbm = ImageUtils.zoomBitmapBySide(
										arg2, 0, GlobalVal.gblScreenWidth);
								arg0.setImageBitmap(newbm);
								bitmapList.set(positionFianl, newbm);
								System.gc();
							}
						}

					});
		}

		return convertView;
	}

	class ViewHolder {
		ImageView imageView;
	}

}
