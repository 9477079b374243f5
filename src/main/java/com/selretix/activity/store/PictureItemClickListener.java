package com.selretix.activity.store;

import android.view.View;
import android.widget.AdapterView;

import com.selretix.utils.KeyboardUtils;

/** The add cell picks a picture to upload; a picture cell takes that picture out. */
class PictureItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsAddOrEditActivity activity;

	PictureItemClickListener(GoodsAddOrEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.pictureList.size() - 1) {
			KeyboardUtils.pickImage(activity);
		} else {
			activity.pictureList.remove(position);
			activity.pictureAdapter.notifyDataSetChanged();
		}
	}
}
