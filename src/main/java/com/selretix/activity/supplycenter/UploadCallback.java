/*
 * Upload listener for the seller form. Tapping add records which layout is being filled, deleting
 * blanks that layout's address, and a finished upload clears the uploading flag and stores the
 * returned address. setUrl matches the layout by identity against the four layouts.
 */
package com.selretix.activity.supplycenter;

import com.selretix.common.Upload_Layout;

/** The seller form's pictures: which one is being picked, and the address each upload got. */
class UploadCallback implements com.selretix.common.UploadListener {
	final SellerApplyActivity activity;

	UploadCallback(SellerApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddClick(Upload_Layout layout) {
		activity.photoLayout = layout;
	}

	@Override
	public void onDeleteClick(Upload_Layout layout) {
		setUrl(layout, "");
	}

	@Override
	public void onUploaded(Upload_Layout layout, String url) {
		activity.uploading = false;
		// A null url still ends uploading but keeps the old address.
		if (url != null) {
			setUrl(layout, url);
		}
	}

	private void setUrl(Upload_Layout layout, String url) {
		if (layout == activity.idFrontLayout) {
			activity.file1Url = url;
		} else if (layout == activity.idBackLayout) {
			activity.file2Url = url;
		} else if (layout == activity.brandLayout) {
			activity.file3Url = url;
		} else if (layout == activity.authLayout) {
			activity.file4Url = url;
		}
	}
}
