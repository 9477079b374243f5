/*
 * Album tap of ImagePickerPopup: forwards to its callback's onPickFromAlbum, doing nothing while
 * no callback is set.
 */
package com.selretix.popup;

import android.view.View;

class ImageSelectPW$AlbumClickListener implements View.OnClickListener {
	final ImagePickerPopup popup;

	ImageSelectPW$AlbumClickListener(ImagePickerPopup imagePickerPopup) {
		popup = imagePickerPopup;
	}

	@Override
	public void onClick(View v) {
		if (popup.callback != null)
			popup.callback.onPickFromAlbum();
	}
}
