/*
 * Click listener for one distribution row's tick box. Sending the message through the adapter's
 * handler is its only effect, and the handler's owner decides what the tick does.
 */
package com.selretix.adapter;

import android.os.Message;
import android.view.View;

class DistributionListAdapter$CheckClickListener implements View.OnClickListener {
	
	final DistributionListAdapter holder;
	
	final int position;
	
	DistributionListAdapter$CheckClickListener(DistributionListAdapter holdr, int position) {
		this.holder = holdr;
		this.position = position;
	}

	public void onClick(View view) {
		Message msg = new Message();
		// what 0 identifies this button. The row position goes in arg1.
		msg.what = 0;
		msg.arg1 = position;
		holder.handler.sendMessage(msg);
	}
}
