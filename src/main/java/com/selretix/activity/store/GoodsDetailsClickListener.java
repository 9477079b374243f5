/*
 * Steps the detail screen through two prompt dialogs. The hand-back button opens prompt kind 6,
 * confirming it opens kind 7, and confirming that one closes it with a toast. Cancel always just
 * dismisses the current dialog.
 */
package com.selretix.activity.store;

import android.view.View;

import com.selretix.R;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.UtilsDialog;

class GoodsDetailsClickListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;
	/**
	 * The step is 0 until the button is pressed, and confirm does nothing unless the step is 6 or
	 * 7.
	 */
	private int step;
	
	GoodsDetailsClickListener(GoodsDetailsActivity activity){
		this.activity = activity;
		step = 0;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_categray_prompt_no:
			activity.dialog.dismiss();
			break;
			
		case R.id.shop_categray_prompt_yes:
			if (step == 6) {
				activity.dialog.dismiss();
				step = 7;
				activity.dialog = UtilsDialog.showPromptDialog(step, activity.context, this);
				activity.dialog.show();
			}
			else if (step == 7) {
				activity.dialog.dismiss();
				ToastUtils.show("不知道该干嘛~");
			}
			break;
			
		case R.id.shop_contact_hand_back:
			step = 6;
			activity.dialog = UtilsDialog.showPromptDialog(step, activity.context, this);
			activity.dialog.show();
			break;
		}
		
	}
}
