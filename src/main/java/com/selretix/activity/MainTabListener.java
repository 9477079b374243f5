package com.selretix.activity;

import android.content.Intent;
import android.widget.RadioGroup;

import com.selretix.R;
import com.selretix.activity.shopping.ShoppingCartActivity;
import com.selretix.activity.store.ManageCenterActivity;
import com.selretix.activity.supplycenter.SellerMarketActivity;

/**
 * Main tabs: home, seller market, purchase cart, manage center.
 */
class MainTabListener implements RadioGroup.OnCheckedChangeListener {
	final BaseActivity activity;
	/** Set once a tab has started its screen; refresh() clears it when this screen shows again. */
	private boolean switching;

	MainTabListener(BaseActivity activity) {
		this.activity = activity;
	}

	void refresh() {
		switching = false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Class<?> target;
		if (checkedId == R.id.main_tab_1) {
			target = MainActivity.class;
		} else if (checkedId == R.id.main_tab_2) {
			target = SellerMarketActivity.class;
		} else if (checkedId == R.id.main_tab_3) {
			target = ShoppingCartActivity.class;
		} else if (checkedId == R.id.main_tab_4) {
			target = ManageCenterActivity.class;
		} else {
			return;
		}
		switching = switchTo(activity, target, switching);
	}

	/** Brings the tab's screen to the front unless it is the current one. */
	static boolean switchTo(BaseActivity activity, Class<?> target, boolean switching) {
		if (switching || target == activity.getClass()) {
			return switching;
		}
		Intent intent = new Intent(activity, target);
		intent.putExtra("fromSupplyCenter", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
		return true;
	}
}
