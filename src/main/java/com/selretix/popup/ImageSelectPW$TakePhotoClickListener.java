/*
 * Camera tap of ImagePickerPopup: forwards to its callback's onTakePhoto, doing nothing while no
 * callback is set.
 */
package com.selretix.popup;

import android.view.View;

class ImageSelectPW$TakePhotoClickListener implements View.OnClickListener {
	final ImagePickerPopup popup;

	ImageSelectPW$TakePhotoClickListener(ImagePickerPopup imagePickerPopup) {
		popup = imagePickerPopup;
	}

	@Override
	public void onClick(View v) {
		if (popup.callback != null)
			popup.callback.onTakePhoto();
	}
}
