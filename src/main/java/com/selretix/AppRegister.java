/*
 * A broadcast receiver that, on each broadcast it receives, registers the app ID with the WeChat
 * SDK API object.
 */
package com.selretix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 将应用注册到微信
		WXAPIFactory.createWXAPI(context, null).registerApp("WX_APP_ID_PLACEHOLDER");
		
	}
}
