/*
 * Deletes one photo from the review form: its view and its path are removed, then the add-photo
 * button is shown again.
 */
package com.selretix.activity.order;

import android.view.View;

import com.selretix.utils.ToastUtils;

class EvaluationOrderActivity$PhotoDeleteClickListener implements View.OnClickListener {
	final PhotoUploadCallback	parent;
	final View					picView;
	final String				picPath;

	EvaluationOrderActivity$PhotoDeleteClickListener(PhotoUploadCallback d1, View view, String s) {
		parent = d1;
		picView = view;
		picPath = s;
	}

	@Override
	public void onClick(View paramView) {
		parent.activity.picContainer.removeView(picView);
		parent.activity.picPaths.remove(picPath);
		ToastUtils.showToast("删除成功！");
		// 0 is View.VISIBLE.
		parent.activity.addPicButton.setVisibility(0);
	}
}
