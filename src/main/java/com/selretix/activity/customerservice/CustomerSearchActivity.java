/*
 * Runs a keyword search over after-sales orders. It reuses the tabbed list layout with a single
 * CustomerServiceView page and hides the tab strip and indicator. The keyword and member type come
 * from the intent and are set on the view before the first fetch. The search box is prefilled with
 * the same keyword.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchActivity extends DetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_service);
		setTitleText("售后单搜索");

		List<View> pageViews = new ArrayList<View>();

		serviceView = new CustomerServiceView(this);
		pageViews.add(serviceView);

		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews);
		ViewPager viewPager = (ViewPager) findViewById(R.id.service_pager);
		viewPager.setAdapter(pagerAdapter);

		findViewById(R.id.service_indicator).setVisibility(View.GONE);
		findViewById(R.id.service_tab_layout).setVisibility(View.GONE);

		// Setting receiverInfo makes getOrderList send receiver_info instead of state_code. The
		// view's constructor does not fetch, so the explicit call below is the first request.
		serviceView.receiverInfo = getIntent().getStringExtra("input");
		serviceView.memberType = getIntent().getIntExtra("member_type", 0);
		serviceView.getOrderList();

		findViewById(R.id.service_search_btn).setOnClickListener(clickListener);

		searchInput = (EditText) findViewById(R.id.service_search_input);
		searchInput.setText(serviceView.receiverInfo);
		// Moving the cursor to the end reads the keyword's length, so this screen relies on the
		// launcher supplying the input extra.
		searchInput.setSelection(serviceView.receiverInfo.length());
	}

	private View.OnClickListener clickListener = new CustomerSearchActivity$SearchClickListener(this);

	CustomerServiceView serviceView;
	EditText searchInput;

}
