/*
 * Pager adapter that shows each picture of the list on its own page as a full-size ImageView.
 * instantiateItem builds the view, starts loading it through the fragment's image loader with the
 * fragment's display options and adds it to the pager; destroyItem removes that same view, which
 * also serves as the page's key.
 */
package com.selretix.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selretix.vo.response.SupplierProductDetailResp.PictureList;

import java.util.List;

/** One full-size picture a page. */
class PicturePagerAdapter extends PagerAdapter {
	final PictureViewFragment fragment;
	final List<PictureList> pictures;

	PicturePagerAdapter(PictureViewFragment fragment, List<PictureList> pictures) {
		this.fragment = fragment;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the ImageView itself, so identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Loading goes through the fragment's shared image loader, so the view can be added at
		// once and the picture fills in when it arrives.
		fragment.imageLoader.displayImage(pictures.get(position).getPic_list().getPicture_rsurl(), image,
				fragment.displayOptions);
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
