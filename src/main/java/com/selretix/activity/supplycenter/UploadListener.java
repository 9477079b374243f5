/*
 * Upload listener for the brand hall form. Tapping add records the layout being filled in
 * cameraUpload, deleting blanks that layout's address, and a finished upload clears the uploading
 * flag and stores the address. setUrl matches by identity against the license layout and photo
 * layouts 2 to 6.
 */
package com.selretix.activity.supplycenter;

import com.selretix.common.Upload_Layout;

/** The brand hall form's pictures: which one is being picked, and the address each upload got. */
class UploadListener implements com.selretix.common.UploadListener {
	final BrandHallApplyActivity activity;

	UploadListener(BrandHallApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddClick(Upload_Layout layout) {
		activity.cameraUpload = layout;
	}

	@Override
	public void onDeleteClick(Upload_Layout layout) {
		setUrl(layout, "");
	}

	@Override
	public void onUploaded(Upload_Layout layout, String url) {
		activity.uploading = false;
		// A null url ends uploading but leaves the stored address as it was.
		if (url != null) {
			setUrl(layout, url);
		}
	}

	/**
	 * A layout that matches none of the six is ignored.
	 */
	private void setUrl(Upload_Layout layout, String url) {
		if (layout == activity.licenseUpload) {
			activity.licenseUrl = url;
		} else if (layout == activity.photoUpload2) {
			activity.photoUrl2 = url;
		} else if (layout == activity.photoUpload3) {
			activity.photoUrl3 = url;
		} else if (layout == activity.photoUpload4) {
			activity.photoUrl4 = url;
		} else if (layout == activity.photoUpload5) {
			activity.photoUrl5 = url;
		} else if (layout == activity.photoUpload6) {
			activity.photoUrl6 = url;
		}
	}
}
