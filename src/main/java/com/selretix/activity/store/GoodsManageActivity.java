/*
 * Hosts the goods category screen as a ViewPager whose only page here is a
 * GoodsManageClassifyView; the tab bar and underline indicator are hidden. onActivityResult
 * handles only request code 10 and chooses which pages to update or reload from the result code.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ViewPagerAdapter;
import com.selretix.common.UnderlinePageIndicator;
import com.selretix.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/** 商品管理  */
public class GoodsManageActivity extends DetailActivity {
	private String merchantId;
	
	private ViewPagerAdapter pagerAdapter;
	ViewPager viewPager;
	private UnderlinePageIndicator pageIndicator;
	
	private LinearLayout tabContainer;
	private List<View> pages = new ArrayList<View>();
	/**
	 * Index i pairs with page i: page 0 goes with SHANGJIA and page 1 with XIAJIA, matching the
	 * tab indices in GoodsManageTabClickListener.
	 */
	private int [] stateCodes = new int[]{
		Constants_Selretix.RefundReason.GoodsType.SHANGJIA.getValue(), Constants_Selretix.RefundReason.GoodsType.XIAJIA.getValue()
	};
	
	private View.OnClickListener tabClickListener = new GoodsManageTabClickListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_goods_manage);
		
		tabContainer = (LinearLayout) findViewById(R.id.onsale_layout);
		tabContainer.setVisibility(View.GONE);
		setTitleText("商品分类");
		merchantId = PrefsUtils.getString("MERBERID", "");
		
		GoodsManageClassifyView classifyView = new GoodsManageClassifyView(this);
		pages.add(classifyView);		
		// Loading starts before the adapter is attached, as soon as the page is created.
		classifyView.refresh();
		
		pagerAdapter = new ViewPagerAdapter(pages);
		viewPager = (ViewPager) findViewById(R.id.onsale_viewpager);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side alive, so pages keep their loaded content while
		// swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.addOnPageChangeListener(pageChangeListener);
		
		pageIndicator = (UnderlinePageIndicator) findViewById(R.id.onsale_title_indicator);

		pageIndicator.setViewPager(viewPager);
		pageIndicator.setFades(false);		
		// The indicator stays bound to the pager even though it is hidden.
		pageIndicator.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 10) {			
			switch (resultCode) {
			case 11:
				// 在所有Tab中更新商品状态
				for (int i = 0; i < pages.size(); i++) {
					if (pages.get(i) instanceof GoodsManageView) {
						((GoodsManageView) pages.get(i)).setState(stateCodes[i]);
					}
					else if (pages.get(i) instanceof GoodsManageClassifyView) {
						((GoodsManageClassifyView) pages.get(i)).refresh();
					}
				}
				break;
			case 12:
			case 13:
				// Results 12 and 13 need the state extra, and a missing extra reads as 0. Only the
				// page whose index matches that state is updated, then the last page is cast to
				// the classify view and reloaded.
				if (data != null) {
					int state = data.getIntExtra("state", 0);
					for (int i = 0; i < stateCodes.length; i++) {
						if (stateCodes[i] == state) {
							((GoodsManageView) pages.get(i)).setState(stateCodes[i]);
						}	
					}
					// 在LIST页列表页中更新商品状态
					((GoodsManageClassifyView) pages.get(pages.size() - 1)).refresh();
				}
				break;
			// Code 14 is what GoodsAddOrEditActivity.exitPage sets when its changed flag is true.
			case 14:
				// 在LIST页列表页中更新商品状态
				((GoodsManageClassifyView) pages.get(pages.size() - 1)).refresh();
				break;
			default:
				break;
			}
		}
	}

}
