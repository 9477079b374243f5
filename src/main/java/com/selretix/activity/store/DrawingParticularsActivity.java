/*
 * Shows withdrawal records on four swipeable pages, each a DrawingDetailsView filtered by one
 * entry of stateValues, with a matching row of tabs. Tapping a tab jumps the pager to that page
 * without animation. The page-change listener moves the selection from the old tab to the new one,
 * and selectedIndex keeps tabs and pages in step.
 */
package com.selretix.activity.store;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.selretix.Constants_Selretix.RefundReason.StateType;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ViewPagerAdapter;
import com.selretix.common.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细页
 */
public class DrawingParticularsActivity extends DetailActivity {
	/**
	 * The first entry is null, so page 0 has no state filter; the array's length of four sizes the
	 * tab and page arrays.
	 */
	private Integer[] stateValues = {null, StateType.DAISHENHE.getValue(), StateType.DAIHUIKUAN.getValue(), StateType.YIHUICHU.getValue()};
	TextView[] tabViews = new TextView[stateValues.length];
	private DrawingDetailsView[] detailViews = new DrawingDetailsView[stateValues.length];
	private UnderlinePageIndicator pageIndicator;
	private ViewPagerAdapter pagerAdapter;
	private List<View> pages = new ArrayList<View>();
	ViewPager pager;
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawing_particulars);
		setTitleText("提现明细");
		detailViews[0] = new DrawingDetailsView(this);
		detailViews[1] = new DrawingDetailsView(this);
		detailViews[2] = new DrawingDetailsView(this);
		detailViews[3] = new DrawingDetailsView(this);
		pages.add(detailViews[0]);
		pages.add(detailViews[1]);
		pages.add(detailViews[2]);
		pages.add(detailViews[3]);
		pagerAdapter = new ViewPagerAdapter(pages);
		pager = (ViewPager) findViewById(R.id.vp_pages);
		pager.setAdapter(pagerAdapter);
		// A limit of 4 covers more than the three pages beside the current one, so every page
		// stays built once it has loaded.
		pager.setOffscreenPageLimit(4);// 预加载
		pager.addOnPageChangeListener(pageChangeListener);
		for (int i = 0; i < tabViews.length; i++) {
			int tabId = R.id.tv_tab_0;
			// Each tab is found as tv_tab_0 plus i, which only works if the four tab ids are
			// consecutive in the generated R class.
			tabViews[i] = (TextView) findViewById(tabId + i);
			if (i == 0) {
				tabViews[i].setText("全部");
			} else if (i == 1) {
				tabViews[i].setText("申请中");
			} else if (i == 2) {
				tabViews[i].setText("已审核");
			} else
				tabViews[i].setVisibility(View.VISIBLE);
			tabViews[i].setOnClickListener(tabClickListener);
			detailViews[i].setState(stateValues[i]);
		}
		// This matches selectedIndex starting at 0, so the first page change deselects this tab.
		tabViews[0].setSelected(true);		
		pageIndicator = (UnderlinePageIndicator) findViewById(R.id.upi_page);
		pageIndicator.setViewPager(pager);
		pageIndicator.setFades(false);
	}
	
	// 页面选项卡变换处理
    private OnPageChangeListener pageChangeListener = new PageChangeListener2();
    private class PageChangeListener2 implements OnPageChangeListener {
		@Override
		public void onPageScrolled(int state, float offset, int offsetPixels) {
			
		}
		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageSelected(int position) {
			if (selectedIndex < tabViews.length) {
				tabViews[selectedIndex].setSelected(false);
			}
			tabViews[position].setSelected(true);
			selectedIndex = position;
		}
	}
	
	// 选项卡点击处理
	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tv_tab_0:
				pager.setCurrentItem(0, false);
				break;
			case R.id.tv_tab_1:
				pager.setCurrentItem(1, false);
				break;
			case R.id.tv_tab_2:
				pager.setCurrentItem(2, false);
				break;
			case R.id.tv_tab_3:
				pager.setCurrentItem(3, false);
				break;
			}
		}
	};
}
