/*
 * Sends a tap on any of the three coupon tabs to CouponActivity.selectTab, using the view's tag
 * string as the tab index, so each tab needs a numeric tag equal to its position, e.g. "1" for the
 * second tab.
 */
package com.selretix.activity.shopping;

import android.view.View;

import com.selretix.R;

class CouponClickListener implements View.OnClickListener {
	
	private final CouponActivity activity;
	
	CouponClickListener(CouponActivity activity)  {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
    	String strings = (String)v.getTag();
        switch (v.getId()) {
        case R.id.coupon_tabs_available:
        case R.id.coupon_tabs_used:
        case R.id.coupon_tabs_overdue:
        	this.activity.selectTab(Integer.parseInt(strings));
        	break;
        }
    };

}
