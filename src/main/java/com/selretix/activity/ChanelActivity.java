/*
 * Handles the back key with a press-twice-to-exit rule. The first BACK shows a toast and records
 * the time, and a second BACK within 2000 ms exits the whole app through
 * ApplicationMain.exitApp(). When finishOnBack is set, BACK only finishes this activity.
 */
package com.selretix.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.selretix.ApplicationMain;
import com.selretix.R;

public class ChanelActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	private long lastBackPressTime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getAction()==KeyEvent.ACTION_DOWN) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if(finishOnBack) {
					finish();
				} else {
					// Example: presses at 0 ms and 1500 ms exit the app, while presses at 0 ms and
					// 2500 ms show the toast again and restart the window.
					if (System.currentTimeMillis() - lastBackPressTime > 2000) {
						Toast.makeText(context, getString(R.string
								.msg_click_to_exit_app), Toast.LENGTH_LONG).show();
						lastBackPressTime = System.currentTimeMillis();
					} else {
						ApplicationMain.getInstance();
						ApplicationMain.exitApp();
					}
				}
				return true;
			}
		}
		// Keys other than BACK, and key-up events, go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	
	private boolean finishOnBack=false;
}
