/*
 * Shows coupons on three swipeable pages, each a CouponListView, above a row of three tab labels.
 * selectTab moves the pager and restyles the labels. It runs once at start and on tab taps through
 * CouponClickListener, and a TabPageChangeListener is registered for page changes.
 */
package com.selretix.activity.shopping;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ViewPagerAdapter;
import com.selretix.common.CouponListView;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends DetailActivity {

	/**
	 * Its order matches the page order: available, used, overdue, going by the view ids.
	 */
	private TextView[] tabViews;
	
	private ViewPager viewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		setTitleText("优惠券");
		
		tabViews = new TextView[3];
		tabViews[0] = (TextView) findViewById(R.id.coupon_tabs_available);
		tabViews[1] = (TextView) findViewById(R.id.coupon_tabs_used);
		tabViews[2] = (TextView) findViewById(R.id.coupon_tabs_overdue);
		
		viewPager = (ViewPager) findViewById(R.id.coupon_viewpager);
		// Runs before any pages or adapter exist, so at this point it mainly styles tab 0 as
		// selected.
		this.selectTab(0);
		
		List<View> list = new ArrayList<View>();
        // Each page gets its own integer argument, 0, 3 and -1, in tab order.
        list.add(new CouponListView(context, 0));
        list.add(new CouponListView(context, 3));
        list.add(new CouponListView(context, -1));
        
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(list);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
		
		this.bindTabListeners();
	}
	
	private void bindTabListeners() {
		CouponClickListener listener = new CouponClickListener(this);
		for (int i=0; i<3; i++) {
			tabViews[i].setOnClickListener(listener);
		}
	}
	
	/**
	 * Gives the tab at position the brand colour and online background and the rest the secondary
	 * colour and offline background; a position outside 0 to 2 leaves every tab unselected.
	 */
	void selectTab(int position) {
		viewPager.setCurrentItem(position);
		for (int i=0; i<3; i++) {
			if (i == position) {
				tabViews[i].setTextColor(getResources().getColor(R.color.brand));
				tabViews[i].setBackgroundResource(R.drawable.background_tab_online);
			} else {
				tabViews[i].setTextColor(getResources().getColor(R.color.font_second));
				tabViews[i].setBackgroundResource(R.drawable.background_tab_offline);
			}
		}
	}
}
