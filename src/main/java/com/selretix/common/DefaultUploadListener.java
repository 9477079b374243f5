package com.selretix.common;

/** Used until the screen sets its own listener: taps need no more than the layout does itself. */
class DefaultUploadListener implements UploadListener {
	final Upload_Layout layout;

	DefaultUploadListener(Upload_Layout layout) {
		this.layout = layout;
	}

	@Override
	public void onAddClick(Upload_Layout layout) {
	}

	@Override
	public void onDeleteClick(Upload_Layout layout) {
	}

	@Override
	public void onUploaded(Upload_Layout layout, String url) {
	}
}
