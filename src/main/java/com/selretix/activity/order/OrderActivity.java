/*
 * Shows five order lists in a ViewPager, one per trade state filter, for the order type given by
 * the value intent extra, with purchase as the default. Tabs jump straight to pages, the underline
 * indicator follows the pager, and the search icon opens OrderSearchActivity with the same order
 * type. Results for request code 20 reload chosen pages by calling switchOrderType again with
 * their state.
 */
package com.selretix.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selretix.Constants_Selretix.OrderType;
import com.selretix.Constants_Selretix.TradeState;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ViewPagerAdapter;
import com.selretix.common.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends DetailActivity {

    private List<View> pageViews = new ArrayList<View>();
    private ViewPagerAdapter pagerAdapter;
    
    private UnderlinePageIndicator indicator;
    ViewPager pager;
    int currentIndex;

	/**
	 * Index i of listViews, tabViews and tradeStates describes the same tab, so the three arrays
	 * must keep the same length and order.
	 */
	OrderListView listViews[] = new OrderListView[5];
	TextView tabViews[] = new TextView[5];
	
	int orderType = 1;
	String[] tradeStates = new String[] {"", TradeState.WAIT_BUYER_PAY.getValue(), TradeState.WAIT_SELLER_SEND.getValue(),
			TradeState.WAIT_BUYER_CONFIRM.getValue(), TradeState.TRADE_FINISHED.getValue()};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);//视图页面
		setTitleText("采购订单");

		listViews[0] = new OrderListView(this);
		listViews[1] = new OrderListView(this);
		listViews[2] = new OrderListView(this);
		listViews[3] = new OrderListView(this);
		listViews[4] = new OrderListView(this);
		
		orderType = getIntent().getIntExtra("value", OrderType.PURCHASE.getValue());
		
		pageViews.add(listViews[0]);
		pageViews.add(listViews[1]);
		pageViews.add(listViews[2]);
		pageViews.add(listViews[3]);
		pageViews.add(listViews[4]);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		pager = (ViewPager) findViewById(R.id.orderlist_viewpager);
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(pageChangeListener);
		// A limit equal to the page count keeps all five list views alive, so refreshPages can
		// reload any of them.
		pager.setOffscreenPageLimit(listViews.length);
		
		indicator = (UnderlinePageIndicator) findViewById(R.id.index_indicator);
		indicator.setViewPager(pager);
		indicator.setFades(false);

		for (int i = 0; i < tabViews.length; i++) {
			// Relies on the five tab ids being consecutive integers starting at nav_item1 in the
			// generated R class.
			tabViews[i] = (TextView)findViewById(R.id.nav_item1 + i);
			tabViews[i].setOnClickListener(tabClickListener);
			listViews[i].switchOrderType(orderType, tradeStates[i]);
		}

		tabViews[0].setSelected(true);
		findViewById(R.id.top_search_image).setOnClickListener(searchClickListener);
		
		// The store-orders variant changes the title and gives the title bar a StoreOrderCallback
		// listener.
		if (orderType == OrderType.CONSIGNMENT_AND_SELF.getValue()) {
			setTitleText("店铺订单");
			setTitleListener(new StoreOrderCallback(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 20) {
			switch (resultCode) {
			// Result 21 reloads pages 0 and 1, and result 27 reloads pages 0, 3 and 4. Any other
			// result or request code leaves the pages as they are.
			case 21:
				refreshPages(new int[] {0, 1});
				break;
			case 27:
				refreshPages(new int[] {0, 3, 4});
				break;
			default:
				break;
			}
		}
	}
	
	View.OnClickListener searchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(OrderActivity.this, OrderSearchActivity.class);
			intent.putExtra("value", orderType);
			startActivity(intent);
		}
	};
	
	private void refreshPages(int[] positions) {
		if (positions != null) {
			for (int i = 0; i < positions.length; i++) {
				// Positions index both pageViews and tradeStates, so each must lie between 0 and
				// 4.
				OrderListView typeView = (OrderListView) pageViews.get(positions[i]);
				typeView.switchOrderType(orderType, tradeStates[positions[i]]);
			}
		}
	}

	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nav_item1:
				// Passing false switches pages without the scroll animation.
				pager.setCurrentItem(0, false);
				break;
			case R.id.nav_item2:
				pager.setCurrentItem(1, false);
				break;
			case R.id.nav_item3:
				pager.setCurrentItem(2, false);
				break;
			case R.id.nav_item4:
				pager.setCurrentItem(3, false);
				break;
			case R.id.nav_item5:
				pager.setCurrentItem(4, false);
				break;
			}
		}
	};
	
	private ViewPager.OnPageChangeListener pageChangeListener = new OrderPageChangeListener(this);
}
