/*
 * Maps a checked supply-center tab to its screen and starts it through MainTabListener.switchTo,
 * the same path the main tabs use. The switching flag blocks a second start once a tab has
 * launched its screen, and refresh() clears it so the tabs work again.
 */
package com.selretix.activity;

import android.widget.RadioGroup;

import com.selretix.R;
import com.selretix.activity.search.GlobalActivity;
import com.selretix.activity.supplycenter.BrandHallActivity;
import com.selretix.activity.supplycenter.SellerMarketActivity;
import com.selretix.activity.supplycenter.SupplySelectActivity;

/**
 * Supply-center tabs: brand hall, global purchase, seller market, supply select.
 */
class BrandTabListener implements RadioGroup.OnCheckedChangeListener {
	final BaseActivity activity;
	private boolean switching;

	BrandTabListener(BaseActivity activity) {
		this.activity = activity;
	}

	void refresh() {
		switching = false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Class<?> target;
		if (checkedId == R.id.supply_tab_1) {
			target = BrandHallActivity.class;
		} else if (checkedId == R.id.supply_tab_2) {
			target = GlobalActivity.class;
		} else if (checkedId == R.id.supply_tab_3) {
			target = SellerMarketActivity.class;
		} else if (checkedId == R.id.supply_tab_4) {
			target = SupplySelectActivity.class;
		} else {
			return;
		}
		// switchTo hands back the flag unchanged when it starts nothing, for example on a tap on
		// the current screen's own tab.
		switching = MainTabListener.switchTo(activity, target, switching);
	}
}
