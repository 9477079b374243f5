/*
 * Scrolls CommodtyDetailActivity's scroll view to the section for the checked tab. That is the
 * description web container or the comment layout; any other id scrolls to the top.
 */
package com.selretix.activity.shopping;

import android.widget.RadioGroup;

import com.selretix.R;

/**
 * 商品、详情、评论标签：滚动到对应部分
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final CommodtyDetailActivity activity;

	TabCheckedListener(CommodtyDetailActivity activity, byte marker) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.detail_tab_desc) {
			// getTop is read at tap time, so the target follows the current layout.
			activity.scrollView.scrollTo(0, activity.webContainer.getTop());
		} else if (checkedId == R.id.detail_tab_comment) {
			activity.scrollView.scrollTo(0, activity.commentLayout.getTop());
		} else {
			activity.scrollView.scrollTo(0, 0);
		}
	}
}
