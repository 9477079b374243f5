/*
 * Handles taps on the seckill screen: each tab title switches the activity's ViewPager page
 * without animation, and the right title text shows a rules info dialog.
 */
package com.selretix.activity.seckill;

import android.view.View;

import com.selretix.R;
import com.selretix.utils.UtilsDialog;

class SeckillActivity$ClickListener implements View.OnClickListener {
	final SeckillActivity activity;

	SeckillActivity$ClickListener(SeckillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Views other than the two tabs and the right text are ignored.
		default:
			return;
		case R.id.title_0:
			this.activity.viewPager.setCurrentItem(0, false);
			return;
		case R.id.title_1:
			this.activity.viewPager.setCurrentItem(1, false);
			return;
		case R.id.right_text:
			UtilsDialog
					.showInfoDialog(
							this.activity.context,
							this.activity.resources
									.getString(R.string.dialog_rules_title),
							this.activity.resources.getString(
									R.string.content_rules)).show();
			return;
		}
	}
}
