/*
 * After an evidence photo uploads, adds a thumbnail row with a delete button, records the returned
 * URL, and hides the add button once five photos are held.
 */
package com.selretix.activity.order;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.selretix.R;
import com.selretix.net.ApiCallback;

/**
 * 举证图片上传成功：加一张缩略图（可删除），记下地址；满五张隐藏添加按钮
 */
class ImageUploadCallback extends ApiCallback {
	final OrderRefundActivity activity;
	final Bitmap bitmap;

	ImageUploadCallback(OrderRefundActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onSuccess(String json) {
		String url = JSON.parseObject(json).getString("file_rsurl");
		View row = LayoutInflater.from(activity).inflate(R.layout.picture_item, null);
		((ImageView) row.findViewById(R.id.mima_img)).setImageBitmap(bitmap);
		// The same URL is stored in pictureUrls and given to the row's delete listener.
		row.findViewById(R.id.delete_picture_btn).setOnClickListener(new PictureDeleteListener(this, row, url));
		activity.pictureContainer.addView(row);
		activity.pictureUrls.add(url);
		// Counted after adding: the fifth upload makes the size 5 and hides the button.
		if (activity.pictureUrls.size() >= 5) {
			activity.addPictureButton.setVisibility(View.GONE);
		}
	}
}
