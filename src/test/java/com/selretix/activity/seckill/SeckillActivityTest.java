/*
 * Checks the flash-sale screen: the tab headers follow the pager, the page shows its countdown
 * label and item count, and the title's right text opens the rules dialog. A dialog's text is read
 * by walking its decor view and joining the text of every TextView it contains.
 */
package com.selretix.activity.seckill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selretix.AppTestBase;
import com.selretix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SeckillActivityTest extends AppTestBase {

	@Test
	public void job29_seckillTabsAndRules() {
		login(PHONE, PASSWORD);
		SeckillActivity a = start(SeckillActivity.class);
		ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
		// The first tab starts selected; tapping the second header moves the pager to page 1 and
		// moves the selection state to that tab.
		assertTrue(a.tabs[0].isSelected());
		click(a, R.id.title_1);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(a.tabs[1].isSelected());
		assertFalse(a.tabs[0].isSelected());
		// each page counts down to its session's end, which is over
		pager.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
		ThisSeckillView page = (ThisSeckillView) pager.getChildAt(0);
		assertEquals("已结束", page.countDownView.getText().toString());
		assertEquals(10, page.adapter.getCount());
		a.rightText.performClick();
		Dialog rules = ShadowDialog.getLatestDialog();
		assertTrue(rules.isShowing());
		assertTrue(textOf(rules).contains("每场秒杀商品数量有限"));
	}

	/**
	 * Returns the text of every TextView in the dialog's window, one per line, so a test can
	 * search it with contains().
	 */
	private static String textOf(Dialog d) {
		StringBuilder out = new StringBuilder();
		collect(d.getWindow().getDecorView(), out);
		return out.toString();
	}

	/**
	 * Depth-first walk: a TextView adds its text and a newline, and a ViewGroup recurses into each
	 * child in index order.
	 */
	private static void collect(android.view.View v, StringBuilder out) {
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
