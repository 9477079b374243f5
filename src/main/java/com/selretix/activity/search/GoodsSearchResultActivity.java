/*
 * Shows product search results in a pull-to-refresh grid and lets the user re-run the search with
 * a different sort, category, filter or region. A single ProductSearchReq in searchParam is the
 * shared state: onCreate receives or builds it, ClickListener edits its sort, order and page
 * fields in place, and onActivityResult can replace it with one returned from CategoryActivity.
 * Each of these changes that triggers a search goes through loadProducts, which hands the request
 * to ProductApi.searchProducts with a GoodsSearchCallback. A sort bar inflated as the grid's
 * header carries the default, sales and price buttons plus the layout and category toggles, and
 * refreshSortView recolors it to match the current sort.
 */
package com.selretix.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.LvGoodsResultAdapter;
import com.selretix.common.FunctionEditText;
import com.selretix.common.GridViewWithHeaderAndFooter;
import com.selretix.common.IconDrawable;
import com.selretix.common.MyPullToRefreshGridView;
import com.selretix.common.NumberProgressBar;
import com.selretix.net.ProductApi;
import com.selretix.popup.GoodsFilterPW;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.response.ProductSearchResp;
import com.selretix.vo.response.ProductSearchResp.ProductBaseInfo;
import com.selretix.vo.response.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索结果界面
 */
public class GoodsSearchResultActivity extends DetailActivity {

	/** 筛选按钮 */
	Button filterButton;
	/** 筛选框锚点布局 */
	RelativeLayout anchorLayout;
	/** 更换图标TV */
	TextView layoutToggle;
	/** 商品搜索编辑框 */
	FunctionEditText searchEdit;
	/** 返回TV */
	private TextView backView;
	/** 地区TV */
	private TextView regionView;
	/** 分类TV */
	private TextView categoryView;
	/** 商品结果列表适配器 */
	LvGoodsResultAdapter resultAdapter;
	/** 商品列表 */
	List<ProductBaseInfo> products = new ArrayList<ProductBaseInfo>();
	/** 商品结果下拉刷新GridView */
	MyPullToRefreshGridView resultGrid;
	/** 商品搜索结果 */
	ProductSearchResp searchResult;
	/** 商品搜索参数 */
	ProductSearchReq searchParam;
	/** 商品排序默认TV */
	TextView defaultSortView;
	/** 商品排序销量TV */
	TextView soldSortView;
	/** 商品排序价格TV */
	TextView priceSortView;
	/**
	 * One instance serves all seven clickable views and tells them apart by view id.
	 */
	private ClickListener clickListener;
	/** 头布局 */
	RelativeLayout headerLayout;
	/** 价格升序标记 */
	private final String risingTag = "rising";
	/** 价格降序标记 */
	private final String fallingTag = "falling";

	/**
	 * Null until the region picker returns one under request code 12213; it is handed to the
	 * filter popup each time that popup opens.
	 */
	Region region;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableHeader();
		// 通过Intent对象获取到参数
		setContentView(R.layout.activity_goodssearch_result);
		Intent searchIntent = getIntent();
		// The caller may supply a prepared request; without one, searching starts from page 1 with
		// 10 items per page.
		searchParam = (ProductSearchReq) searchIntent
				.getSerializableExtra("BundleProductSearchParam");
		if (searchParam == null) {
			searchParam = new ProductSearchReq();
			// 设置起始页码
			searchParam.setPage_no(1);
			// 设置单页数量
			searchParam.setPage_size(10);
		}

		// Both gaps start at 1dp, the same spacing the layout toggle restores when it switches
		// back to a single column.
		resultGrid = (MyPullToRefreshGridView) findViewById(R.id.goodssearch_result_grid);
		((GridViewWithHeaderAndFooter) resultGrid.getRefreshableView())
				.setVerticalSpacing(ToastUtils.dpToPx(context, 1f));
		((GridViewWithHeaderAndFooter) resultGrid.getRefreshableView())
				.setHorizontalSpacing(ToastUtils.dpToPx(context, 1f));
		searchEdit = (FunctionEditText) findViewById(R.id.header_search_input_edit);
		backView = (TextView) findViewById(R.id.header_back_text);
		filterButton = (Button) findViewById(R.id.goodsearch_filter);
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		// Inflated without a parent and added below as the grid's header view, so the sort
		// controls scroll together with the results.
		final View sortHeaderView = LayoutInflater.from(this).inflate(
				R.layout.goodssearch_result_sort_header, null);
		priceSortView = (TextView) sortHeaderView.findViewById(R.id.sort_name);
		defaultSortView = (TextView) sortHeaderView
				.findViewById(R.id.sort_default);
		soldSortView = (TextView) sortHeaderView
				.findViewById(R.id.sort_courier);

		setCompoundIconText(R.string.icon_help, filterButton, 12,
				R.color.font_ch_black);
		setCompoundIconText(R.string.icon_sort_price, priceSortView, 12,
				R.color.font_ch_black);
		// The tag starts at falling, so the first tap on price sorts descending; the click handler
		// reads and flips this tag.
		priceSortView.setTag(fallingTag);
		// The default sort is shown as active at start, matching the branch refreshSortView takes
		// for a missing sort.
		defaultSortView.setTextColor(resources
				.getColor(R.color.bright_red));
		layoutToggle = (TextView) sortHeaderView
				.findViewById(R.id.listarrangement);
		categoryView = (TextView) sortHeaderView.findViewById(R.id.category_text);
		anchorLayout = (RelativeLayout) findViewById(R.id.goodsearch_result_func_layout);
		((GridViewWithHeaderAndFooter) resultGrid.getRefreshableView())
				.addHeaderView(sortHeaderView);
		// 初始化进度条
		ToastUtils.initProgressBar(((NumberProgressBar) findViewById(R.id.progress_bar)));

		// 设置搜索内容
		searchEdit.setFunc(new SearchInputFunc(this));
		// A request without a name shows an empty search box.
		searchEdit.setText(searchParam.getName() == null ? ""
				: searchParam.getName());

		clickListener = new ClickListener(this);
		// 设置点击侦听
		backView.setOnClickListener(clickListener);
		filterButton.setOnClickListener(clickListener);
		layoutToggle.setOnClickListener(clickListener);
		categoryView.setOnClickListener(clickListener);
		defaultSortView.setOnClickListener(clickListener);
		soldSortView.setOnClickListener(clickListener);
		priceSortView.setOnClickListener(clickListener);

		// Pull gestures are enabled at both the top and bottom ends, and GoodsRefreshListener
		// receives them.
		resultGrid.setMode(PullToRefreshBase.Mode.BOTH);
		resultGrid.setOnRefreshListener(new GoodsRefreshListener(this));

		// 滑动到最底部的监听
		resultGrid.setOnLastItemVisibleListener(new GoodsLastItemVisibleListener(this));

		resultGrid.setPullToRefreshOverScrollEnabled(false);
		// The adapter is given the products list the activity owns.
		resultAdapter = new LvGoodsResultAdapter(context, products);
		resultGrid.setAdapter(resultAdapter);

		resultGrid.setOnItemClickListener(new GoodsItemClickListener(this));
		// 手动刷新
		loadProducts(searchParam, true);

	}

	/**
	 * 商品搜索加载
	 * 
	 * @param searchParam
	 *            搜索参数
	 * @param isRefresh
	 *            是否为刷新动作
	 */
	void loadProducts(ProductSearchReq searchParam, boolean isRefresh) {

		// Passes the caller's request object itself to GoodsSearchCallback along with isRefresh,
		// so callers set sort, order and page on it before calling.
		ProductApi.searchProducts(searchParam, this, new GoodsSearchCallback(this,
				isRefresh, searchParam));
	}

	/**
	 * 按排序字段设置排序栏的文字颜色
	 * 
	 * @param sort
	 *            排序字段
	 */
	private void refreshSortView(String sort) {
		// Only the price branch leaves the right-hand compound drawable alone, because the price
		// click handler has just redrawn it red; the other branches cast the drawable at index 2
		// to IconDrawable and turn it black. A null or unrecognized sort takes the default branch.
		if ("min_price".equals(sort)) {
			priceSortView.setTextColor(resources.getColor(R.color.bright_red));
			defaultSortView.setTextColor(resources.getColor(R.color.font_ch_black));
			soldSortView.setTextColor(resources.getColor(R.color.font_ch_black));
		} else if ("sold_stock".equals(sort)) {
			soldSortView.setTextColor(resources.getColor(R.color.bright_red));
			defaultSortView.setTextColor(resources.getColor(R.color.font_ch_black));
			priceSortView.setTextColor(resources.getColor(R.color.font_ch_black));
			((IconDrawable) priceSortView.getCompoundDrawables()[2])
					.setColor(resources.getColor(R.color.font_ch_black));
		} else {
			defaultSortView.setTextColor(resources.getColor(R.color.bright_red));
			soldSortView.setTextColor(resources.getColor(R.color.font_ch_black));
			priceSortView.setTextColor(resources.getColor(R.color.font_ch_black));
			((IconDrawable) priceSortView.getCompoundDrawables()[2])
					.setColor(resources.getColor(R.color.font_ch_black));
		}
	}

	/**
	 * 设置参数
	 * 
	 * @param param
	 *            搜索参数
	 */
	public final void setSearchParam(ProductSearchReq param) {
		this.searchParam = param;
	}

	/**
	 * 设置地区显示控件
	 * 
	 * @param view
	 *            地区显示控件
	 */
	public final void setRegionView(TextView view) {
		this.regionView = view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;
		// Only RESULT_OK replies are handled, and request codes other than the two below fall
		// through the switch unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 12213:
				// 变更地区
				Region newRegion = (Region) data
						.getSerializableExtra("region");
				if (newRegion != null) {
					region = newRegion;
					// 设置地区显示控件
					regionView.setText(newRegion.getName().replaceAll("市", ""));
					regionView.setTag(newRegion);
				}
				break;
			case 12212:
				// 重置参数
				searchParam = null;
				// The request CategoryActivity sends back replaces the current one entirely and is
				// then searched as a refresh.
				searchParam = (ProductSearchReq) data
						.getSerializableExtra("BundleProductSearchParam");
				// 加载商品
				loadProducts(searchParam, true);
				break;
			}
		}
	}

	/**
	 * 功能侦听
	 * 
	 */
	static class ClickListener implements View.OnClickListener {

		final GoodsSearchResultActivity activity;

		ClickListener(GoodsSearchResultActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 用户点击的是返回TV
			case R.id.header_back_text:
				activity.finish();
				break;
			// 用户点击的是筛选按钮
			case R.id.goodsearch_filter:
				// 打开筛选框
				new GoodsFilterPW(activity.context, activity.filterButton,
						new GoodsFilterCallback(activity), activity.searchParam,
						activity.region).showAsDropDown(activity.anchorLayout);
				break;
			// 用户点击的是展示样式变更按钮
			case R.id.listarrangement:
				// The layout toggle keeps its state in its view tag: "0" switches to two columns
				// with 6dp gaps, "1" switches back to one column with 1dp gaps, and any other tag
				// changes nothing.
				String toggleTag = activity.layoutToggle.getTag().toString();
				if ("0".equals(toggleTag)) {
					activity.layoutToggle.setTag("1");
					activity.layoutToggle.setText(R.string.icon_one_line);
					((GridViewWithHeaderAndFooter) activity.resultGrid
							.getRefreshableView()).setNumColumns(2);
					((GridViewWithHeaderAndFooter) activity.resultGrid
							.getRefreshableView())
							.setHorizontalSpacing(ToastUtils.dpToPx(activity.context,
									6f));
					((GridViewWithHeaderAndFooter) activity.resultGrid
							.getRefreshableView()).setAdapter(null);
					// The adapter was detached just before this and is reattached after its line
					// mode changes, so the grid rebuilds every item view instead of reusing views
					// laid out for the old mode.
					activity.resultAdapter
							.setLine(com.selretix.adapter.LvGoodsResultAdapter$GoodsLine.LINE_TWO);
					((GridViewWithHeaderAndFooter) activity.resultGrid
							.getRefreshableView())
							.setAdapter(activity.resultAdapter);
				} else if ("1".equals(toggleTag)) {
					activity.layoutToggle.setTag("0");
					activity.layoutToggle.setText(R.string.icon_two_line);
					((GridViewWithHeaderAndFooter) activity.resultGrid
							.getRefreshableView()).setNumColumns(1);
					((GridViewWithHeaderAndFooter) activity.resultGrid
							.getRefreshableView())
							.setHorizontalSpacing(ToastUtils.dpToPx(activity.context,
									1f));
					((GridViewWithHeaderAndFooter) activity.resultGrid
							.getRefreshableView()).setAdapter(null);
					activity.resultAdapter
							.setLine(com.selretix.adapter.LvGoodsResultAdapter$GoodsLine.LINE_ONE);
					((GridViewWithHeaderAndFooter) activity.resultGrid
							.getRefreshableView())
							.setAdapter(activity.resultAdapter);
				}
				break;
			// 用户点击的是分类TV
			case R.id.category_text:
				// Request code 12212 routes the chosen category back through onActivityResult,
				// which replaces searchParam and reloads.
				Intent intent = new Intent(activity,
						CategoryActivity.class);
				intent.putExtra("BundleActivityCategory",
						Constants_Selretix.ClassifyCategory.GOODS);
				intent.putExtra("is_from_resultActivity", true);
				// 启动Activity并等待回调
				activity.startActivityForResult(intent, 12212);
				break;
			// 用户点击的是默认排序
			case R.id.sort_default:
				// Clearing sort and order sends the request with no sort field, and
				// refreshSortView then takes its default branch.
				if (!"create_time".equals(activity.searchParam.getSort())) {
					// 建立商品搜索参数
					activity.searchParam.setSort(null);
					activity.searchParam.setOrder(null);
					activity.searchParam.setPage_no(1);
					// 处理页面呈现
					activity.refreshSortView(activity.searchParam.getSort());
					activity.loadProducts(activity.searchParam, true);
				}
				break;
			// 用户点击的是销量排序
			case R.id.sort_courier:
				// Sales sort is always descending, and tapping it again while it is active does
				// nothing.
				if (!"sold_stock".equals(activity.searchParam.getSort())) {
					// 建立商品搜索参数
					activity.searchParam.setSort("sold_stock");
					activity.searchParam.setOrder("desc");
					activity.searchParam.setPage_no(1);
					// 处理页面呈现
					activity.refreshSortView(activity.searchParam.getSort());
					activity.loadProducts(activity.searchParam, true);
				}
				break;
			// 用户点击的是价格排序
			case R.id.sort_name:
				// 获取排序图标类型
				String tag = activity.priceSortView.getTag().toString();

				// Worked example: from the initial falling tag, the first tap sorts by min_price
				// descending, and each further tap while price sort is active flips to rising/asc,
				// then falling/desc. Arriving from another sort keeps the last direction instead
				// of flipping it.
				if (!"min_price".equals(activity.searchParam.getSort())) {

					// 切换到价格排序，沿用当前图标的方向
					if ("falling".equals(tag)) {
						activity.priceSortView.setTag("falling");
						activity.searchParam.setOrder("desc");
						activity.setCompoundIconText(R.string.icon_sort_price,
								activity.priceSortView, 12,
								R.color.bright_red);
					} else if ("rising".equals(tag)) {
						activity.priceSortView.setTag("rising");
						activity.searchParam.setOrder("asc");
						activity.setCompoundIconText(
								R.string.icon_sort_price_rising,
								activity.priceSortView, 12,
								R.color.bright_red);
					}
				} else {

					// 已是价格排序，切换升降序
					if ("falling".equals(tag)) {
						activity.priceSortView.setTag("rising");
						activity.searchParam.setOrder("asc");
						activity.setCompoundIconText(
								R.string.icon_sort_price_rising,
								activity.priceSortView, 12,
								R.color.bright_red);
					} else if ("rising".equals(tag)) {
						activity.priceSortView.setTag("falling");
						activity.searchParam.setOrder("desc");
						activity.setCompoundIconText(R.string.icon_sort_price,
								activity.priceSortView, 12,
								R.color.bright_red);
					}
				}
				// 建立商品搜索参数
				activity.searchParam.setSort("min_price");
				// Sort and page reset run after either branch, so every tap on price reloads from
				// page 1.
				activity.searchParam.setPage_no(1);
				// 处理页面呈现
				activity.refreshSortView(activity.searchParam.getSort());
				activity.loadProducts(activity.searchParam, true);
				break;
			default:
				break;
			}
		}

	}
}
