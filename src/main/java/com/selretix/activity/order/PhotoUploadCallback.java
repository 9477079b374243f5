/*
 * Runs after a photo upload on the evaluation screen succeeds. It reads the uploaded file's
 * address from the response and adds a row that shows the local bitmap with a delete button. It
 * then records the address in picPaths and hides the add button once five addresses are held.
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
 * 晒单图片上传成功：加一张缩略图（可删除），记下地址；满五张隐藏添加按钮
 */
class PhotoUploadCallback extends ApiCallback {
	final EvaluationOrderActivity activity;
	final Bitmap bitmap;

	PhotoUploadCallback(EvaluationOrderActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onSuccess(String json) {
		String url = JSON.parseObject(json).getString("file_rsurl");
		View row = LayoutInflater.from(activity).inflate(R.layout.picture_item, null);
		((ImageView) row.findViewById(R.id.mima_img)).setImageBitmap(bitmap);
		// The delete listener is handed this row and its address together.
		row.findViewById(R.id.delete_picture_btn).setOnClickListener(new EvaluationOrderActivity$PhotoDeleteClickListener(this, row, url));
		activity.picContainer.addView(row);
		activity.picPaths.add(url);
		// With four photos held, the fifth success makes the size 5 and hides the add button.
		if (activity.picPaths.size() >= 5) {
			activity.addPicButton.setVisibility(View.GONE);
		}
	}
}
