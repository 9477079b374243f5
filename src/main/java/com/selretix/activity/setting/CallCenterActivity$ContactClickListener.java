/*
 * Handles the contact buttons of the call center. One opens the dialer with the service number
 * filled in; the other loads a chat page in the screen's web view.
 */
package com.selretix.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selretix.R;

class CallCenterActivity$ContactClickListener implements View.OnClickListener {
	final CallCenterActivity activity;

	CallCenterActivity$ContactClickListener(CallCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		case R.id.call_service:
			// ACTION_DIAL only fills in the number; the user still places the call.
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:4000000000"));
			// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(268435456);
			this.activity.startActivity(intent);
			return;
		case R.id.chat_service:
			this.activity.webView.loadUrl("http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=4000000000");
			return;
		}
	}
}
