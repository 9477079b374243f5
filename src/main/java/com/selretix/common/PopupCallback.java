/*
 * Handles the two choices of the image picker popup for an Upload_Layout: the camera, which writes
 * to PHOTO_DIR under the layout's current type, or the album. Each starts an activity for result
 * with request code 1 or 3 and then closes the popup.
 */
package com.selretix.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.selretix.popup.ImagePickerCallback;

import java.io.File;

/**
 * Camera (request 1, the photo goes to PHOTO_DIR/<type>.jpg) or album (request 3); the screen's
 * onActivityResult hands the picture to upload().
 */
class PopupCallback implements ImagePickerCallback {
	final Upload_Layout layout;

	PopupCallback(Upload_Layout layout) {
		this.layout = layout;
	}

	@Override
	public void onTakePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Named by the current type, so a second photo of the same type replaces the earlier file.
		File photo = new File(AppConfig.PHOTO_DIR, layout.getCurrentType_() + ".jpg");
		// With EXTRA_OUTPUT the camera writes the full picture to this file rather than returning
		// a thumbnail in the result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		((Activity) layout.context).startActivityForResult(intent, 1);
		Upload_Layout.dismissPopup(layout);
	}

	@Override
	public void onPickFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		((Activity) layout.context).startActivityForResult(intent, 3);
		Upload_Layout.dismissPopup(layout);
	}
}
