/*
 * Builds a two-page swipeable screen by putting two ThisSeckillView pages into a ViewPager, with
 * two title TextViews as tabs and an UnderlinePageIndicator following the pager. One click
 * listener serves both tabs and the rules text in the title bar, and page changes go to a
 * PageChangeListener.
 */
package com.selretix.activity.seckill;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ViewPagerAdapter;
import com.selretix.common.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SeckillActivity extends DetailActivity {

	private List<View> views = new ArrayList<View>();
	int pageIndex;
	ViewPager viewPager;
	private SeckillActivity$ClickListener clickListener;
	private ViewPagerAdapter adapter;
	TextView[] tabs = new TextView[2];
	private UnderlinePageIndicator indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seckill);
		setTitle(R.string.title_seckill);

		setRightVisible(true);
		rightText.setText(resources.getString(R.string.title_rules));
		
		clickListener = new SeckillActivity$ClickListener(this);
		rightText.setOnClickListener(clickListener);

		ThisSeckillView view1 = new ThisSeckillView(context);
		ThisSeckillView view2 = new ThisSeckillView(context);
		
		views.add(view1);
		views.add(view2);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		adapter = new ViewPagerAdapter(views);
		viewPager.setAdapter(adapter);
		// A limit of 2 keeps both pages' views attached while switching, so neither page is
		// rebuilt on a swipe.
		viewPager.setOffscreenPageLimit(2);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));

		// tab ids are consecutive
		for (int i = 0; i < tabs.length; i++) {
			// This needs title_0 + 1 to be the id of the second tab; if the generated ids are not
			// consecutive, the cast fails or picks up the wrong view.
			tabs[i] = (TextView) findViewById(R.id.title_0 + i);
			tabs[i].setOnClickListener(clickListener);
		}
		// Only the first tab starts selected, which matches the pager's initial page 0.
		tabs[0].setSelected(true);

		indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setFades(false);
	}
}
