/*
 * Tracks supply-center screens in the shared ConfigManager.otherActivities list so they can be
 * closed together. Each instance adds itself on create and removes itself on destroy, and a back
 * key press finishes every screen in the list at once. When the list is null, nothing is tracked
 * and back only finishes through finishAll's no-op.
 */
package com.selretix.activity.supplycenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selretix.ConfigManager;
import com.selretix.activity.ChanelActivity;

public class SupplyCenterBaseActivity extends ChanelActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ConfigManager.otherActivities != null) {
			ConfigManager.otherActivities.add(this);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishAll();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 遍历所有Activity并finish
	 */
	public static void finishAll() {
		if (ConfigManager.otherActivities != null) {
			for (Activity act : ConfigManager.otherActivities) {
				act.finish();
			}
			// Because the list is emptied here, the later onDestroy callbacks of the finished
			// screens find nothing left to remove.
			ConfigManager.otherActivities.clear();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ConfigManager.otherActivities != null) {
			ConfigManager.otherActivities.remove(this);
		}
	}
	
}
