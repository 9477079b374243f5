package com.selretix.activity.shopping;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.common.CouponListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponActivityTest extends AppTestBase {

	/** Row counts of the coupon pages the pager holds now (it lays them out first), sorted. */
	private static List<Integer> rows(ViewPager pager) {
		// let a page change scroll to its end
		idleFor(50);
		pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		List<Integer> counts = new ArrayList<Integer>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			counts.add(((ListView) ((CouponListView) pager.getChildAt(i)).getChildAt(0)).getAdapter().getCount());
		}
		Collections.sort(counts);
		return counts;
	}

	@Test
	public void job21_myCouponsByState() {
		login(PHONE, PASSWORD);
		CouponActivity a = start(CouponActivity.class);
		ViewPager pager = (ViewPager) a.findViewById(R.id.coupon_viewpager);
		// the available page (9001-9003) and the used one (9004) are laid out first
		waitUntil(() -> rows(pager).equals(java.util.Arrays.asList(1, 3)));
		click(a, R.id.coupon_tabs_overdue);
		assertEquals(2, pager.getCurrentItem());
		// the used page and the expired one (9005)
		waitUntil(() -> java.util.Collections.frequency(rows(pager), 1) == 2);
		click(a, R.id.coupon_tabs_used);
		assertEquals(1, pager.getCurrentItem());
	}
}
