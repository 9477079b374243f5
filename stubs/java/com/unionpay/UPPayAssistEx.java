// Stand-in for UnionPay's UPPayAssistEx: no payment plug-in here, so every payment comes back "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
	private static volatile String nextResult;

	/** Test hook: the next payment answers with this pay_result (e.g. "success"), then "cancel" again. */
	public static void setNextResult(String payResult) {
		nextResult = payResult;
	}

	/** Hands the caller's onActivityResult an intent with extra pay_result, as the plug-in does when it closes. */
	public static int startPayByJAR(final Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		final Intent data = new Intent().putExtra("pay_result", nextResult != null ? nextResult : "cancel");
		nextResult = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, 10, Activity.RESULT_OK, data);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return 0;
	}
}
