/*
 * Lists products matching a ProductSearchReq passed in as "psParam", in a one- or two-column grid
 * with tabs for default, sales and price sorting. GlobalFilterClickListener changes sortType,
 * sortOrder and isSingleColumn on this activity, and after any sort change it calls loadProducts
 * to fetch page 1 again. loadProducts writes sort, order, page size and page number into the same
 * searchParam object each time and passes it to ProductApi.search with a ProductSearchCallback2
 * that is told whether this is a further page. Pulling at the end of the list goes to
 * ProductRefreshListener, and taps on items go to ProductItemClickListener2.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.BaseActivity;
import com.selretix.activity.search.SearchActivity;
import com.selretix.adapter.ProductAdapter;
import com.selretix.common.MyGridView;
import com.selretix.common.MyTextView;
import com.selretix.net.ProductApi;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshScrollView;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.response.ProductSearchResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选结果页面
 */
public class GlobalFilterResultActivity extends BaseActivity{	
	private RelativeLayout backLayout3;	//返回按钮
	private RelativeLayout searchLayout; //搜索图标按钮
	private GlobalFilterClickListener clickListener;
	MyTextView viewToggle; //切换视图
	
	TextView defaultSortTab;	//默认排序
	TextView soldSortTab;	//销量排序
	TextView priceSortTab;	//价格排序
		
	PullToRefreshScrollView refreshLayout;
	MyGridView productGrid;
	ProductAdapter productAdapter;
	
	//当前是单列还是多列显示
	boolean isSingleColumn = true;
	/**
	 * Every request asks for 10 items per page.
	 */
	private int pageSize = 10;
	
	/**
	 * Page last requested; loadProducts resets it to 1 for a new search and adds one for each
	 * further page.
	 */
	int pageNo = 1;
	boolean loadMoreEnabled = true;
	
	private final byte SORT_DEFAULT = 1;
	private final byte SORT_SOLD = 2;
	private final byte SORT_PRICE = 3;
	
	//排序字段(默认倒序)
	String sortOrder = "desc";

	/**
	 * One of SORT_DEFAULT, SORT_SOLD or SORT_PRICE; onCreate starts it at SORT_DEFAULT, matching
	 * the default tab it colours red.
	 */
	byte sortType;
	
	ProductSearchReq searchParam;
	
	/**
	 * The same list instance is given to productAdapter in onCreate.
	 */
	List<ProductSearchResp.ProductBaseInfo> productList = new ArrayList<ProductSearchResp.ProductBaseInfo>(); 	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.disableHeader();
		this.setTabsEnabled(false);
		setContentView(R.layout.global_filter_result_activity);	
		
		backLayout3 = (RelativeLayout) findViewById(R.id.header_layout3);
		searchLayout = (RelativeLayout) findViewById(R.id.header_search);
		viewToggle = (MyTextView) findViewById(R.id.view_style);
		
		defaultSortTab = (TextView) findViewById(R.id.tab_default_sort);
		defaultSortTab.setTextColor(this.resources.getColor(R.color.red));
		soldSortTab = (TextView) findViewById(R.id.tab_sold_sort);
		priceSortTab = (TextView) findViewById(R.id.tab_price_sort);
		// The price tab starts with a black down arrow, the same look the listener restores
		// whenever price sorting is left.
		this.setCompoundIconText(R.string.ic_arrow_down, priceSortTab, 12, R.color.black);
		
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.refresh_layout);
		productGrid = (MyGridView) findViewById(R.id.grid_product);
		
		clickListener = new GlobalFilterClickListener(GlobalFilterResultActivity.this);
		backLayout3.setOnClickListener(clickListener);
		searchLayout.setOnClickListener(clickListener);		
		viewToggle.setOnClickListener(clickListener);
		defaultSortTab.setOnClickListener(clickListener);	//默认排序
		soldSortTab.setOnClickListener(clickListener);	//销量排序
		priceSortTab.setOnClickListener(clickListener);	//价格排序
		
		productAdapter = new ProductAdapter(GlobalFilterResultActivity.this, productList, isSingleColumn);
		productGrid.setAdapter(productAdapter);	
		
		// Only pulling from the end triggers ProductRefreshListener, and overscroll pulling is
		// turned off.
		refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshLayout.setOnRefreshListener(new ProductRefreshListener(GlobalFilterResultActivity.this));
		refreshLayout.setPullToRefreshOverScrollEnabled(false);
		
		productGrid.setOnItemClickListener(new ProductItemClickListener2(GlobalFilterResultActivity.this));
		
		this.sortType = this.SORT_DEFAULT;
		// The intent must carry "psParam"; this one object is then changed in place by every
		// loadProducts call.
		searchParam = (ProductSearchReq) this.getIntent().getSerializableExtra("psParam");
		loadProducts(searchParam, false);
	}
	
	/**
	 * Fills the request from sortType and sortOrder; for example, SORT_PRICE with sortOrder "asc"
	 * gives sort min_price and order asc.
	 */
	void loadProducts(ProductSearchReq searchParam, boolean isLoadMore) {
		
		// SORT_DEFAULT clears the sort field and order on the request.
		if (sortType == SORT_SOLD) {
			searchParam.setSort("sold_stock");
		} else if(sortType == SORT_PRICE) {
			searchParam.setSort("min_price");
		} else {
			searchParam.setSort(null);
			searchParam.setOrder(null);
		}

		// Order is set after the branch above, so it never overwrites the null order written by
		// the default branch.
		if (sortType != SORT_DEFAULT) {
			searchParam.setOrder(sortOrder);
		}
		
		searchParam.setPage_size(this.pageSize);
		
		// Example: after pages 1 and 2, a further load asks for page 3, while any sort change
		// passes false and starts again at 1.
		if (isLoadMore) {
			pageNo++;
		} else {
			pageNo = 1;
		}
		searchParam.setPage_no(pageNo);
		
		ProductApi.search(searchParam, GlobalFilterResultActivity.this, new ProductSearchCallback2(GlobalFilterResultActivity.this, isLoadMore));
	}
	
	// 点击事件
	static class GlobalFilterClickListener implements View.OnClickListener{
		private final GlobalFilterResultActivity activity;
		
		GlobalFilterClickListener(GlobalFilterResultActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View view) {
			
			// Back, search, view toggle and unknown ids return early; only the three sort tabs
			// fall through to the restyle and reload below.
			switch (view.getId()) {
			// 返回
			case R.id.header_layout3:
				activity.finish();
				return;
				
			// 搜索
			case R.id.header_search:
				activity.startActivity(new Intent(activity, SearchActivity.class));
				return;
				
			case R.id.view_style:	//切换视图
				//处理视图是单列还是多列
				if (activity.isSingleColumn) {
					activity.viewToggle.setText(R.string.sort_doubleGrid);
					activity.isSingleColumn  = false;
				} else {
					activity.viewToggle.setText(R.string.sort_singleGrid);
					activity.isSingleColumn = true;
				}
				
				// One column uses 1dp spacing and two columns use 6dp; the adapter is told the
				// mode and set again so the grid rebuilds its items.
				if (activity.isSingleColumn) {
					activity.productGrid.setNumColumns(1);
					activity.productGrid.setVerticalSpacing(ToastUtils.dip2px(activity.context, 1.0F));
					activity.productGrid.setHorizontalSpacing(ToastUtils.dip2px(activity.context, 1.0F));
					activity.productAdapter.setSingleColumn(activity.isSingleColumn);
					activity.productGrid.setAdapter(activity.productAdapter);	
				} else {
					activity.productGrid.setNumColumns(2);
					activity.productGrid.setVerticalSpacing(ToastUtils.dip2px(activity.context, 6.0F));
					activity.productGrid.setHorizontalSpacing(ToastUtils.dip2px(activity.context, 6.0F));
					activity.productAdapter.setSingleColumn(activity.isSingleColumn);
					activity.productGrid.setAdapter(activity.productAdapter);	
				}
				return;
				
			case R.id.tab_default_sort:
				// Tapping the already active default or sales tab does nothing, not even a reload.
				if (activity.sortType== activity.SORT_DEFAULT) return;
				activity.sortType = activity.SORT_DEFAULT;
				activity.sortOrder = "desc";	//默认倒序
				break;
				
			case R.id.tab_sold_sort:
				if (activity.sortType== activity.SORT_SOLD) return;
				activity.sortType = activity.SORT_SOLD;
				activity.sortOrder = "desc";
				break;
				
			case R.id.tab_price_sort: {
				// Tapping price while it is active flips between desc and asc, and coming from
				// another tab always starts at desc; for example, tapping default, then price,
				// then price gives desc and then asc.
				if (activity.sortType == activity.SORT_PRICE) {
					if ("desc".equals(activity.sortOrder)) {	//倒序切换为正序
						activity.sortOrder = "asc";
					} else if ("asc".equals(activity.sortOrder)){	//正序切换成倒序
						activity.sortOrder = "desc";
					}
				} else {
					activity.sortType = activity.SORT_PRICE;
					activity.sortOrder = "desc";
				}
				
				break;
			}
			
			default:
				return;
			}
			
			//处理样式
			if (activity.sortType == activity.SORT_DEFAULT) {
				activity.defaultSortTab.setTextColor(activity.resources.getColor(R.color.red));
				activity.soldSortTab.setTextColor(activity.resources.getColor(R.color.black));
				activity.priceSortTab.setTextColor(activity.resources.getColor(R.color.black));
				
				activity.setCompoundIconText(R.string.ic_arrow_down, activity.priceSortTab, 12, R.color.black);
			} else if (activity.sortType == activity.SORT_SOLD) {
				activity.defaultSortTab.setTextColor(activity.resources.getColor(R.color.black));
				activity.soldSortTab.setTextColor(activity.resources.getColor(R.color.red));
				activity.priceSortTab.setTextColor(activity.resources.getColor(R.color.black));
				
				activity.setCompoundIconText(R.string.ic_arrow_down, activity.priceSortTab, 12, R.color.black);			
			} else if (activity.sortType == activity.SORT_PRICE) {
				activity.defaultSortTab.setTextColor(activity.resources.getColor(R.color.black));
				activity.soldSortTab.setTextColor(activity.resources.getColor(R.color.black));
				activity.priceSortTab.setTextColor(activity.resources.getColor(R.color.red));
				
				if ("desc".equals(activity.sortOrder)) {
					activity.setCompoundIconText(R.string.ic_arrow_down, activity.priceSortTab, 12, R.color.red);
				} else if ("asc".equals(activity.sortOrder)) {
					activity.setCompoundIconText(R.string.ic_arrow_up, activity.priceSortTab, 12, R.color.red);				
				}
			}
			
			// Every sort change reloads from page 1 with the updated sort and order.
			activity.loadProducts(activity.searchParam, false);
		}

	}
	
}
