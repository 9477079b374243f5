/*
 * Shows after-sales orders in four swipeable pages, one per service state code. Each page is a
 * CustomerServiceView with its own filter and paging. Tabs, the underline indicator and the pager
 * are tied together through tabClickListener and pageChangeListener, and the tab listener also
 * handles the search button. Setting the static refreshPending flag makes the next onResume reload
 * page 1 of every list.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ViewPagerAdapter;
import com.selretix.common.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends DetailActivity {

	ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private UnderlinePageIndicator pageIndicator;
	private List<View> pageViews = new ArrayList<View>();
	/**
	 * serviceViews, stateCodes and tabViews at the same index describe the same page, so the three
	 * arrays must keep the same length and order.
	 */
	private CustomerServiceView[] serviceViews = new CustomerServiceView[4];
	private String[] stateCodes = { "applying", "dealing", "service_finished", "service_closed" };
	TextView[] tabViews = new TextView[4];

	EditText searchInput;

	int memberType;
	private String orderType;
	int tabIndex;
	/**
	 * Static, so it can be set without a reference to the running activity; onResume consumes it.
	 */
	static public boolean refreshPending;

	private View.OnClickListener tabClickListener = new CustomerServiceActivity$SearchAndTabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_service);
		setTitleText("售后单");

		serviceViews[0] = new CustomerServiceView(this);
		serviceViews[1] = new CustomerServiceView(this);
		serviceViews[2] = new CustomerServiceView(this);
		serviceViews[3] = new CustomerServiceView(this);

		pageViews.add(serviceViews[0]);
		pageViews.add(serviceViews[1]);
		pageViews.add(serviceViews[2]);
		pageViews.add(serviceViews[3]);

		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager = (ViewPager) findViewById(R.id.service_pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);

		pageIndicator = (UnderlinePageIndicator) findViewById(R.id.service_indicator);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setFades(false);

		memberType = getIntent().getIntExtra("member_type", 0);
		orderType = getIntent().getStringExtra("order_type");

		// 标签的 id 是连续的
		for (int i = 0; i < tabViews.length; i++) {
			// Relies on the four tab ids being consecutive in R, so service_tab1 + 2 is the third
			// tab.
			tabViews[i] = (TextView) findViewById(R.id.service_tab1 + i);
			tabViews[i].setOnClickListener(tabClickListener);

			// setFilter resets paging and fetches at once, so creating the screen sends one
			// request per state, four in all.
			serviceViews[i].setFilter(stateCodes[i], memberType, orderType);
		}

		tabViews[0].setSelected(true);
		
		
		searchInput = (EditText) findViewById(R.id.service_search_input);
		findViewById(R.id.service_search_btn).setOnClickListener(tabClickListener);
	}

	@Override
	protected void onResume() {
		// The flag is cleared before reloading, so one request to refresh causes one reload. A
		// list that is still loading gets its pageNo reset, but getOrderList ignores the call.
		if(refreshPending) {
			refreshPending = false;
			
			serviceViews[0].pageNo = 1;
			serviceViews[0].getOrderList();
			
			serviceViews[1].pageNo = 1;
			serviceViews[1].getOrderList();
			
			serviceViews[2].pageNo = 1;
			serviceViews[2].getOrderList();
			
			serviceViews[3].pageNo = 1;
			serviceViews[3].getOrderList();
		}
		super.onResume();
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(
			this);
}
