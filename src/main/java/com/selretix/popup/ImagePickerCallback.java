package com.selretix.popup;

/** The two choices of ImagePickerPopup. */
public interface ImagePickerCallback {

	void onTakePhoto();

	void onPickFromAlbum();
}
