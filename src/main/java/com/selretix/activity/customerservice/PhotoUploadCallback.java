/*
 * After a return-evidence photo uploads, adds a thumbnail row showing the local bitmap to
 * imageContainer and records the returned file_rsurl in imagePaths. The row's delete button gets a
 * listener holding this callback, the row and that URL, so both can be removed together.
 */
package com.selretix.activity.customerservice;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.selretix.R;
import com.selretix.net.ApiCallback;

/**
 * 退货凭证图片上传成功：加一张缩略图（可删除），记下地址；满三张隐藏添加区
 */
class PhotoUploadCallback extends ApiCallback {
	final CustomerExpressActivity activity;
	final Bitmap bitmap;

	PhotoUploadCallback(CustomerExpressActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onSuccess(String json) {
		String url = JSON.parseObject(json).getString("file_rsurl");
		View row = LayoutInflater.from(activity).inflate(R.layout.picture_item, null);
		((ImageView) row.findViewById(R.id.mima_img)).setImageBitmap(bitmap);
		row.findViewById(R.id.delete_picture_btn).setOnClickListener(new CustomerExpressActivity$PhotoDeleteClickListener(this, row, url));
		activity.imageContainer.addView(row);
		activity.imagePaths.add(url);
		// Three or more paths hide the add area, and the delete listener shows it again. The third
		// upload brings the size to 3 and hides it.
		if (activity.imagePaths.size() >= 3) {
			activity.inputContainer.setVisibility(View.GONE);
		}
	}
}
