/*
 * Deletes one picked photo. Its thumbnail leaves the container, its path leaves the list sent with
 * the form, and the add-photo input is shown again.
 */
package com.selretix.activity.customerservice;

import android.view.View;

import com.selretix.utils.ToastUtils;

class CustomerExpressActivity$PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoUploadCallback callback;
      final View view;
      final String path;

    /**
     * The callback gives access to the host activity; the view and the path identify the one photo
     * this button removes.
     */
    CustomerExpressActivity$PhotoDeleteClickListener(PhotoUploadCallback uploadCallback, View itemView, String imagePath) {
    	callback = uploadCallback;
      	view = itemView;
      	path=imagePath;
    }

    @Override
	public void onClick(View v) {
      callback.activity.imageContainer.removeView(view);

      callback.activity.imagePaths.remove(path);
     
      ToastUtils.showToast("删除成功！");

      callback.activity.inputContainer.setVisibility(View.VISIBLE);
    }
  }
