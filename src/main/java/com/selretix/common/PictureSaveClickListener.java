package com.selretix.common;

import android.view.View;

/**
 * Class Name PictureSaveClickListener.java
 * Class Description 保存图片在监听器
 */
class PictureSaveClickListener implements View.OnClickListener {
	final PictureViewFragment fragment;

	/**
	 * 
	 * <p>
	 * Class constructor 创建一个新的实例 PictureSaveClickListener.
	 *
	 * @param fragment
	 */
	PictureSaveClickListener(final PictureViewFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onClick(View v) {
		// Saves whichever page is showing at tap time. An empty pictures list makes get throw. The
		// download runs on a new thread so the network call stays off the UI thread.
		String pictureUrl = fragment.pictures.get(
				fragment.viewPager.getCurrentItem()).getPic_list()
				.getPicture_rsurl();
		new Thread(new PictureDownloadTask(PictureSaveClickListener.this, pictureUrl)).start();
	}

}
