/*
 * Both choices start another activity for a result on the given activity, and the popup closes
 * right after each launch. That activity's onActivityResult must handle both request codes.
 */
package com.selretix.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.selretix.popup.ImagePickerCallback;
import com.selretix.popup.ImagePickerPopup;

import java.io.File;

/**
 * 拍照（请求码 1，照片存为存储卡上的 order_img.jpg）或从相册选图（请求码 3），选后关闭弹窗
 */
public class PhotoPopupCallback implements ImagePickerCallback {
	final Activity activity;
	final ImagePickerPopup popup;

	/**
	 * Takes the popup from the evaluation screen's photoPopup field, so that field must already be
	 * set when this is built.
	 */
	PhotoPopupCallback(EvaluationOrderActivity activity) {
		this(activity, activity.photoPopup);
	}

	public PhotoPopupCallback(Activity activity, ImagePickerPopup popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onTakePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the photo to this file and not into the result
		// intent. The caller reads the file back, and each capture overwrites it.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/order_img.jpg")));
		activity.startActivityForResult(intent, 1);
		popup.close();
	}

	@Override
	public void onPickFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 3);
		popup.close();
	}
}
