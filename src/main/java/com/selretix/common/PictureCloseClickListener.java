package com.selretix.common;

import android.view.View;

/**
 * 图片预览页面退出按钮的点击事件监听器 <BR>
 * Class Name PictureCloseClickListener.java <BR>
 */
class PictureCloseClickListener implements View.OnClickListener {
	final PictureViewFragment fragment;

	/**
	 * 
	 * <p>
	 * Class constructor 创建一个新的实例 PictureCloseClickListener.
	 *
	 * @param fragment
	 */
	PictureCloseClickListener(final PictureViewFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onClick(View v) {
		// Closes the whole host activity, not just this fragment. getActivity() is null once the
		// fragment is detached.
		fragment.getActivity().finish();
	}

}
