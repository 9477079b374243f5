// Stand-in for the old Alipay SDK's AliPay: no Alipay here, so every payment answers cancelled (6001).
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static volatile String nextStatus;

	public AliPay(Activity activity, Handler handler) {
	}

	/** Test hook: the next pay() answers with this resultStatus (e.g. "9000" = paid), then cancelled again. */
	public static void setNextResult(String resultStatus) {
		nextStatus = resultStatus;
	}

	public String pay(String orderInfo) {
		String status = nextStatus != null ? nextStatus : "6001";
		nextStatus = null;
		return "resultStatus={" + status + "};memo={};result={}";
	}
}
