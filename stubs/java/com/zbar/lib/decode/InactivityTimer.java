// Stand-in for the zbar scanner library's InactivityTimer: closes the scan screen after 5 idle minutes.
package com.zbar.lib.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finish;

	public InactivityTimer(final Activity activity) {
		finish = new Runnable() {
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finish);
		handler.postDelayed(finish, 5 * 60 * 1000L);
	}

	public void shutdown() {
		handler.removeCallbacks(finish);
	}
}
