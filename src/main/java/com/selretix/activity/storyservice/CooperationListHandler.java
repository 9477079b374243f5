/*
 * For message what 0 from a cooperation row, remembers the row and opens a two-button confirm
 * dialog whose buttons go to the activity's clickListener.
 */
package com.selretix.activity.storyservice;

import android.os.Handler;
import android.os.Message;

import com.selretix.R;
import com.selretix.utils.UtilsDialog;

/** The row's cancel button asks to confirm ending the cooperation. */
class CooperationListHandler extends Handler {
	final CooperationListActivity activity;

	CooperationListHandler(CooperationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ignored while loading is set, so a new prompt can't open and change selectedPosition
		// while a cancel is pending.
		if (msg.what == 0 && !activity.loading) {
			// ShopOperateCallback later removes storeList at this index once the cancel succeeds.
			activity.selectedPosition = msg.arg1;
			activity.dialog = UtilsDialog.showTwoButtonDialog(activity, "\u63d0\u793a",
					"\u786e\u5b9a\u53d6\u6d88\u4e0e\u8be5\u4f9b\u5e94\u5546\u7684\u5408\u4f5c\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", activity.clickListener);
			// Gives the dialog's buttons the common_prompt_left and common_prompt_right ids, which
			// are the ids the activity's clickListener receives from this prompt; both ids change
			// before show().
			activity.dialog.findViewById(R.id.cancel).setId(R.id.common_prompt_left);
			activity.dialog.findViewById(R.id.confirm).setId(R.id.common_prompt_right);
			activity.dialog.show();
		}
	}
}
