/*
 * Click listener for one cooperation row's cancel button. It only sends a message through the
 * adapter's handler, and the handler's owner decides what cancelling does.
 */
package com.selretix.adapter;

import android.os.Message;
import android.view.View;

class CooperationListAdapter$CancelCooperationClickListener implements View.OnClickListener {
	final CooperationListAdapter holder;
	
	final int position;

	CooperationListAdapter$CancelCooperationClickListener(CooperationListAdapter adapter, int position) {
		this.holder = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		Message msg = new Message();
		// what 0 marks this action. The row position goes in arg1.
		msg.what = 0;
		msg.arg1 = position;
		holder.handler.sendMessage(msg);
	}
}
