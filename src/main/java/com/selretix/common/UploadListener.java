package com.selretix.common;

/** Told when an Upload_Layout's add area or delete mark is tapped, and when its upload ends. */
public interface UploadListener {

	void onAddClick(Upload_Layout layout);

	void onDeleteClick(Upload_Layout layout);

	/** url is null when the upload failed. */
	void onUploaded(Upload_Layout layout, String url);
}
