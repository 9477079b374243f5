package com.selretix.activity.customerservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.selretix.popup.ImagePickerCallback;

import java.io.File;

/**
 * 拍照（请求码 1，照片存为存储卡上的 order_img.jpg）或从相册选图（请求码 3），两者都经裁剪后上传
 */
class CustomerExpressActivity$PhotoPickerCallback implements ImagePickerCallback {
	final CustomerExpressActivity activity;

	CustomerExpressActivity$PhotoPickerCallback(CustomerExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTakePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/order_img.jpg")));
		activity.startActivityForResult(intent, 1);
		activity.photoPopup.close();
	}

	@Override
	public void onPickFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 3);
		activity.photoPopup.close();
	}
}
