/*
 * Shows a swipeable preview of a list of pictures. It opens at a chosen index and has an "n/total"
 * page counter plus close and save buttons. The hosting PictureActivity supplies the list and the
 * start position through onAttach, which the lifecycle runs before onViewCreated reads them. Page
 * changes update only the counter. The package-private fields are shared with the pager adapter,
 * the click listeners and the handler; the save listener, for example, reads pictures and
 * viewPager to find the URL of the picture on screen.
 */
package com.selretix.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.shopping.PictureActivity;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.SupplierProductDetailResp.PictureList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Fragment<BR>
 * Class Name PictureViewFragment.java <BR>
 * Class Description 图片预览Fragment<BR>
 */
public class PictureViewFragment extends Fragment
		implements OnPageChangeListener {
	ViewPager viewPager;
	private MyTextView closeButton;
	private PicturePagerAdapter adapter;
	private TextView pageIndicator;
	List<PictureList> pictures;
	private PictureProvider source;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private int currentIndex;
	private MyTextView saveButton;
	Bitmap bitmap = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_picture, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) view.findViewById(R.id.vp_pictureviewer);
		closeButton = (MyTextView) view.findViewById(R.id.tv_picture_close);
		saveButton = (MyTextView) view.findViewById(R.id.tv_picture_save);
		saveButton.setOnClickListener(new PictureSaveClickListener(this));
		closeButton.setOnClickListener(new PictureCloseClickListener(this));
		pageIndicator = (TextView) view.findViewById(R.id.tv_picture_index);
		imageLoader = ConfigManager.imageLoader;
		displayOptions = ToastUtils
				.getDisplayOptions(R.drawable.img_def_loading);
		// setCurrentItem is called only after setAdapter, because the pager needs its pages before
		// it can select one.
		currentIndex = source.getPosition();
		pictures = source.getPictures();
		adapter = new PicturePagerAdapter(this, pictures);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.addOnPageChangeListener(this);
		viewPager.setEnabled(false);
		// The counter is 1-based, so start index 2 of 5 pictures shows "3/5".
		pageIndicator.setText((currentIndex + 1) + "/" + pictures.size());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the fragment is attached to an activity other than
		// PictureActivity.
		this.source = (PictureActivity) context;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Uses the same 1-based format as the first counter text set in onViewCreated.
		pageIndicator.setText((position + 1) + "/" + pictures.size());
	}

	/**
	 * Created when the fragment object is constructed, before any view exists.
	 */
	Handler handler = new PictureViewHandler(PictureViewFragment.this);
}
