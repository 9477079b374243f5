/*
 * A global-purchase storefront combining an auto-rotating banner, country, category and brand
 * advert grids, and a sortable, pageable product list. onCreate builds the views, sizes the banner
 * and attaches listeners and adapters. It then shows any cached adverts and cached default-sort
 * products at once, and requests fresh adverts and products from the network. The adapters hold
 * the activity's advert and product lists directly, so the methods here refill those lists and
 * call notifyDataSetChanged. Sort and layout state (sortType, sortOrder, listMode, pageNo) lives
 * on the activity and is changed by GlobalActivity$ClickListener, which then calls updateSortText,
 * switchListMode and loadProducts.
 */
package com.selretix.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.supplycenter.SupplyCenterBaseActivity;
import com.selretix.adapter.ProductAdapter;
import com.selretix.common.AppConfig;
import com.selretix.common.MyGridView;
import com.selretix.common.MyTextView;
import com.selretix.common.banner.ConvenientBanner;
import com.selretix.common.banner.ConvenientBanner$PageIndicatorAlign;
import com.selretix.db.UrlMappingDao;
import com.selretix.net.AdvertApi;
import com.selretix.net.ProductApi;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshScrollView;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.UrlMappingVo;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.response.AdvertResp;
import com.selretix.vo.response.AdvertResp;
import com.selretix.vo.response.AdvertResp;
import com.selretix.vo.response.ProductSearchResp;
import com.selretix.vo.response.ProductSearchResp;

import java.util.ArrayList;
import java.util.List;

public class GlobalActivity extends SupplyCenterBaseActivity {

	/**
	 * True shows one product per row. GlobalActivity$ClickListener flips it and passes it to
	 * switchListMode and the adapter.
	 */
	boolean listMode = true;
	/**
	 * The current sort: 1 is default, 2 is sales and 3 is price, matching the sortType constants
	 * below. It is set to 1 near the end of onCreate.
	 */
	byte sortType;
	/** 高级筛选 */
	private Button filterButton;
	/** 热门国家 */
	private GridView countryGrid;
	/** 热门品类 */
	private GridView categoryGrid;
	/** 推荐品牌 */
	private GridView brandGrid;
	/** 热门品类 */
	private TextView mainCategoryText;
	/** 推荐品牌 */
	private TextView recommendBrandText;
	/** 广告Banner */
	private ConvenientBanner<String> topBanner;
	/** 推荐品牌适配器 */
	private AdvertBrandAdapter brandAdapter;
	/** 广告类别适配器 */
	private AdvertCategoryAdapter categoryAdapter;
	/** 国家广告适配器 */
	private AdvertCountryAdapter countryAdapter;

	/** 排序方式文字 */
	TextView sortDefaultText;
	TextView sortSalesText;
	TextView sortPriceText;
	/**
	 * The shared image loader and display options, both taken from ConfigManager in onCreate.
	 */
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	/** banner顶部图片 **/
	private ImageView topBannerImage;
	/** 高级筛选布局 */
	private RelativeLayout filterLayout;
	private TextView searchHintText;

	/** 列表模式切换按钮 */
	MyTextView listToggleButton;

	/***** 商品数据部分开始 *****/
	ProductAdapter productAdapter;
	/** 商品显示列表 */
	MyGridView productGrid;
	List<ProductSearchResp.ProductBaseInfo> productBuffer = new ArrayList<>();
	/** 商品列表 */
	List<ProductSearchResp.ProductBaseInfo> productList = new ArrayList<>();
	/** 默认排序类型 */
	private final int sortTypeDefault = 1;
	/** 全部类型 */
	private final byte sortTypeAll = 1;
	/** 销量排序类型 */
	private final byte sortTypeSales = 2;
	/** 价格排序类型 */
	private final byte sortTypePrice = 3;
	/** 降序 asc升序 desc降序 */
	String sortOrder = "desc";
	/** 页面大小 */
	private int pageSize = 15;
	/** 页码号 */
	int pageNo = 1;

	/***** 商品数据部分结束 *****/

	// 是否有更多数据
	boolean hasMore = true;
	/**
	 * Only pulling from the end is enabled. onRefreshComplete ends the refresh state after cached
	 * products are shown.
	 */
	PullToRefreshScrollView scrollView;

	private UrlMappingDao urlMappingDb;

	/**
	 * Loaded once in onCreate from UrlMappingDao.queryAll and used to translate advert URLs before
	 * opening them.
	 */
	List<UrlMappingVo> urlMappings;

	/** 广告组 */
	private final String advertGroups = "qqg_index_group," + "country_group," + "category_group,tj_brand_group";

	/**
	 * setPages receives this list once, so showAdverts refills it in place rather than replacing
	 * it.
	 */
	private List<String> bannerUrls = new ArrayList<String>();
	// 轮播广告
	List<AdvertResp.Advert_group.AdvertList.Advert.Content> bannerAdverts = new ArrayList<AdvertResp.Advert_group.AdvertList.Advert.Content>();
	// 国家广告
	private List<AdvertResp.Advert_group.AdvertList.Advert.Content> countryAdverts = new ArrayList<AdvertResp.Advert_group.AdvertList.Advert.Content>();
	/** 品类广告 */
	private List<AdvertResp.Advert_group.AdvertList.Advert.Content> categoryAdverts = new ArrayList<AdvertResp.Advert_group.AdvertList.Advert.Content>();
	/** 品牌广告 */
	private List<AdvertResp.Advert_group.AdvertList.Advert.Content> brandAdverts = new ArrayList<AdvertResp.Advert_group.AdvertList.Advert.Content>();

	private GlobalActivity$ClickListener clickListener;

	/** 跳转来源 */
	private boolean fromSupplyCenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 供货模式
		setSupplyMode(true);

		// When opened from the supply center, the tabs stay enabled and the search hint and left
		// text are hidden further down. Otherwise the tabs are turned off.
		fromSupplyCenter = getIntent().getBooleanExtra("fromSupplyCenter", false);

		if (!fromSupplyCenter) {
			setTabsEnabled(false);
		}

		setContentView(R.layout.activity_global);

		setTitle(R.string.main_global);
		/** 设置右侧文字以及颜色 */
		setRightVisible(true);
		setRightText(resources.getString(R.string.profile_orders_view_center));
		setRightTextColor(resources.getColor(R.color.font_grey));

		scrollView = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh_scrollview);
		// 头部广告图
		topBannerImage = (ImageView) findViewById(R.id.top_banner_image);
		topBanner = (ConvenientBanner<String>) findViewById(R.id.top_banner);

		// 设置广告板块的宽度和高度
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = AppConfig.screenWidth;
		// The banner height keeps a 27:11 ratio to the screen width, with the integer division
		// done first. For example, a 1080px screen gives 1080/27 = 40, times 11 = 440px.
		layoutParams.height = (layoutParams.width / 27) * 11;
		topBannerImage.setLayoutParams(layoutParams);
		topBanner.setLayoutParams(layoutParams);

		// The banner is given bannerUrls itself, so showAdverts fills this same list and calls
		// notifyDataSetChanged for the banner to pick up the change.
		topBanner.setPages(new BannerHolderCreator(this), bannerUrls).setPageIndicator(new int[] { R.drawable.banner_orange_dot, R.drawable.banner_white_dot })
				.setPageIndicatorAlign(ConvenientBanner$PageIndicatorAlign.CENTER_HORIZONTAL);

		// The view with id back_text here is the search hint, and GlobalActivity$ClickListener
		// finishes the screen when it is tapped.
		searchHintText = (TextView) findViewById(R.id.back_text);
		filterLayout = (RelativeLayout) findViewById(R.id.filter_rll);
		filterButton = (Button) findViewById(R.id.filter_btn);
		countryGrid = (GridView) findViewById(R.id.country_gridview);
		categoryGrid = (GridView) findViewById(R.id.category_gridview);
		brandGrid = (GridView) findViewById(R.id.brand_gridview);
		productGrid = (MyGridView) findViewById(R.id.product_gridview);
		mainCategoryText = (TextView) findViewById(R.id.main_category_text);
		recommendBrandText = (TextView) findViewById(R.id.recommend_brand_text);

		/** 高级筛选 */
		setCompoundIconText(R.string.global_icon_advanced, filterButton, 12, R.color.font_grey);
		/** 热门品类 */
		setCompoundIconText(R.string.global_icon_hotcategory, mainCategoryText, 16, R.color.font_grey);
		/** 推荐品牌 */
		setCompoundIconText(R.string.global_icon_hotcategory, recommendBrandText, 16, R.color.font_grey);

		listToggleButton = (MyTextView) findViewById(R.id.list_toggle_mtv);
		sortDefaultText = (TextView) findViewById(R.id.sort_default_text);
		sortDefaultText.setTextColor(resources.getColor(R.color.font_orange));
		sortSalesText = (TextView) findViewById(R.id.sort_sales_text);
		sortPriceText = (TextView) findViewById(R.id.sort_price_text);
		setCompoundIconText(R.string.icon_arrow_down, sortPriceText, 12, R.color.font_black);

		// Only pulling past the end of the content triggers the refresh listener.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		scrollView.setOnRefreshListener(new GlobalRefreshListener(this));
		// 这个设置后拉不会有回弹效果
		scrollView.setPullToRefreshOverScrollEnabled(false);
		/** 点击事件设置 */
		clickListener = new GlobalActivity$ClickListener(this);
		// A single listener serves all these views and the right title text, choosing its action
		// by view id.
		searchHintText.setOnClickListener(clickListener);
		filterLayout.setOnClickListener(clickListener);
		filterButton.setOnClickListener(clickListener);
		mainCategoryText.setOnClickListener(clickListener);
		recommendBrandText.setOnClickListener(clickListener);
		setRightClickListener(clickListener);
		listToggleButton.setOnClickListener(clickListener);
		sortDefaultText.setOnClickListener(clickListener);
		sortSalesText.setOnClickListener(clickListener);
		sortPriceText.setOnClickListener(clickListener);

		// 从供货中心跳转时
		if (fromSupplyCenter) {
			searchHintText.setVisibility(View.INVISIBLE);
			leftText.setVisibility(View.INVISIBLE);
		}

		
		countryAdapter = new AdvertCountryAdapter(this, countryAdverts);
		countryGrid.setAdapter(countryAdapter);
		countryGrid.setOnItemClickListener(new CountryItemClickListener(this));
		
		categoryAdapter = new AdvertCategoryAdapter(this, categoryAdverts);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new AdvertCategoryItemClickListener(this));

		brandAdapter = new AdvertBrandAdapter(this, brandAdverts);
		brandGrid.setAdapter(brandAdapter);
		brandGrid.setOnItemClickListener(new BrandItemClickListener(this));

		// The adapter starts with the current listMode, and switchListMode updates it on later
		// toggles.
		productAdapter = new ProductAdapter(this, productList, listMode);
		productGrid.setAdapter(productAdapter);
		productGrid.setOnItemClickListener(new ProductItemClickListener(this));

		// 跳转链接章程
		urlMappingDb = new UrlMappingDao(this);
		// Read once here, so mappings added later are not seen until the screen is created again.
		urlMappings = urlMappingDb.queryAll();

		imageLoader = ConfigManager.imageLoader;
		displayOptions = ConfigManager.displayOptions;
		// 直接显示缓存数据
		CommonVo commonVo = ApplicationMain.getCommonVoByPurpose("global_advert", false);

		// Cached adverts stored under "global_advert" are shown immediately, before the network
		// request below is made.
		if (commonVo != null) {
			AdvertResp resp = (AdvertResp) JsonUtils.fromJson(commonVo.getContent(), new AdvertTypeToken().getType());
			// 显示广告数据
			if (resp != null) {
				showAdverts(resp);
			}
		}

		// advertGroups names the four groups that showAdverts reads: banner, country, category and
		// brand.
		AdvertApi.loadAdverts(advertGroups, this, new AdvertCallback(this));
		// sortType is set before the first load, so the default sort (1) is used and cached
		// first-page products can be shown.
		sortType = sortTypeAll;

		loadProducts(sortType, sortOrder, false);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The banner rotates only while the screen is in the foreground. Rotation starts here
		// every 3000 ms and stops in onPause.
		topBanner.startTurning(3000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		topBanner.stopTurning();
	}

	/**
	 * 点击广告跳转
	 */
	final void onClickAdvert(AdvertResp.Advert_group.AdvertList.Advert.Content content) {
		// 获取原来url
		String oldUrl = content.getContent().getFunction_url();
		// Adverts with no function URL do nothing. Otherwise the URL is mapped through urlMappings
		// and both forms are opened.
		if (oldUrl == null || "".equals(oldUrl))
			return;
		// 匹配
		String newUrl = ToastUtils.findUrlMapping(urlMappings, oldUrl);
		// 执行提转
		ToastUtils.openUrl(this, oldUrl, newUrl, true);
	}

	/**
	 * 显示取得的广告
	 * 
	 * @param resp
	 */
	private void showAdverts(AdvertResp resp) {
		// Each group reads only the contents of its first position, so every group needs at least
		// one position.
		bannerUrls.clear();
		bannerAdverts.clear();
		// bannerAdverts takes the response's own list rather than being refilled. The banner click
		// listener reads it by position, so its order must match bannerUrls, which the loop below
		// rebuilds from it.
		bannerAdverts = ((AdvertResp.Advert_group.AdvertList) resp.getQqg_index_group().getPositions().get(0)).getPosition().getContents();
		for (int i = 0; i < bannerAdverts.size(); i++) {
			bannerUrls.add(bannerAdverts.get(i).getContent().getLogo_rsurl());
		}
		topBanner.notifyDataSetChanged();
		
		// The country, category and brand lists are refilled in place because their adapters hold
		// these same list objects.
		countryAdverts.clear();
		if (!countryAdverts.isEmpty()) {
			countryAdverts.clear();
		}

		countryAdverts.addAll(((AdvertResp.Advert_group.AdvertList) resp.getCountry_group().getPositions().get(0)).getPosition().getContents());
		countryAdapter.notifyDataSetChanged();

		categoryAdverts.clear();
		if (!categoryAdverts.isEmpty()) {
			categoryAdverts.clear();
		}

		categoryAdverts.addAll(((AdvertResp.Advert_group.AdvertList) resp.getCategory_group().getPositions().get(0)).getPosition().getContents());
		categoryAdapter.notifyDataSetChanged();

		brandAdverts.clear();
		if (!brandAdverts.isEmpty()) {
			brandAdverts.clear();
		}

		brandAdverts.addAll(((AdvertResp.Advert_group.AdvertList) resp.getTj_brand_group().getPositions().get(0)).getPosition().getContents());
		brandAdapter.notifyDataSetChanged();
	}

	/**
	 * 供回调显示取得的广告
	 */
	static void displayAdverts(GlobalActivity activity, AdvertResp resp) {
		// A static entry point that lets callbacks in this package reach the private showAdverts.
		activity.showAdverts(resp);
	}

	/**
	 * 载入商品
	 * 
	 * @param sortType
	 *            排序类型
	 * @param order
	 *            降序 asc升序 desc降序
	 * @param isLoadMore
	 *            是否载入更多数据
	 */
	final void loadProducts(byte sortType, final String order, final boolean isLoadMore) {

		// Every request uses store type 1 with the global-purchase flag set, so only the sort,
		// order and page vary.
		final ProductSearchReq request = new ProductSearchReq();
		request.setStore_type(1);
		request.setIs_global_purchase(1);

		// Sort 2 orders by sold_stock and sort 3 by min_price; the default sort leaves the sort
		// field unset.
		if (sortType == sortTypeSales) {
			request.setSort("sold_stock");
		} else if (sortType == sortTypePrice) {
			request.setSort("min_price");
		}

		/** 非默认排序时设置排序方向 */
		if (sortType != sortTypeDefault) {
			request.setOrder(order);
		}

		request.setPage_size(pageSize);

		// Loading more advances the shared pageNo, for example from 1 to 2. Any other load
		// restarts at page 1.
		if (isLoadMore) {
			pageNo++;
		} else {
			pageNo = 1;
		}
		request.setPage_no(pageNo);
		// Each page of the default listing may be cached under "global_product_page_" plus the
		// page number. That cache is used only when the default sort is active.
		CommonVo productsVo = ApplicationMain.getCommonVoByPurpose("global_product_page_" + pageNo, false);
		if (productsVo != null && sortType == sortTypeDefault) {
			ProductSearchResp resp = (ProductSearchResp) JsonUtils.fromJson(productsVo.getContent(), new ProductSearchTypeToken().getType());

			// An empty cached page changes nothing. A cached first page replaces the list and a
			// later page appends to it; the network request below is sent in every case.
			if (resp != null && resp.getProduct_lists().size() > 0) {

				if (isLoadMore) {
					productList.addAll(resp.getProduct_lists());
				} else {
					productList.clear();
					productList.addAll(resp.getProduct_lists());
				}
				productAdapter.notifyDataSetChanged();
				scrollView.onRefreshComplete();
			}
		}
		// ProductListCallback is told whether this was a load-more request.
		ProductApi.search(request, this, new ProductListCallback(this, isLoadMore));
	}

	/**
	 * 改变排序文字颜色
	 */
	static void updateSortText(GlobalActivity activity, byte sortType, String order) {
		// Highlights the active sort in orange and resets the others to black. The price label's
		// arrow is reset to a black down arrow unless price is active; then it points down for
		// desc and up for asc.
		if (sortType == activity.sortTypeDefault) {
			activity.sortDefaultText.setTextColor(activity.resources.getColor(R.color.font_orange));

			activity.sortSalesText.setTextColor(activity.resources.getColor(R.color.font_black));

			activity.sortPriceText.setTextColor(activity.resources.getColor(R.color.font_black));
			activity.setCompoundIconText(R.string.icon_arrow_down, activity.sortPriceText, 12, R.color.font_black);

		} else if (sortType == activity.sortTypeSales) {

			activity.sortDefaultText.setTextColor(activity.resources.getColor(R.color.font_black));

			activity.sortSalesText.setTextColor(activity.resources.getColor(R.color.font_orange));

			activity.sortPriceText.setTextColor(activity.resources.getColor(R.color.font_black));
			activity.setCompoundIconText(R.string.icon_arrow_down, activity.sortPriceText, 12, R.color.font_black);

		} else if (sortType == activity.sortTypePrice) {

			activity.sortDefaultText.setTextColor(activity.resources.getColor(R.color.font_black));

			activity.sortSalesText.setTextColor(activity.resources.getColor(R.color.font_black));

			activity.sortPriceText.setTextColor(activity.resources.getColor(R.color.font_orange));

			if ("desc".equals(order)) {
				activity.setCompoundIconText(R.string.icon_arrow_down, activity.sortPriceText, 12, R.color.font_orange);

			} else if ("asc".equals(order)) {
				activity.setCompoundIconText(R.string.icon_arrow_up, activity.sortPriceText, 12, R.color.font_orange);
			}

		}
	}

	/**
	 * 列表模式和网格模式切换
	 */
	static void switchListMode(GlobalActivity activity, boolean listMode) {
		// List mode is one column with 1dp spacing; grid mode is two columns with 6dp spacing.
		if (listMode) {
			activity.productGrid.setNumColumns(1);
			activity.productGrid.setVerticalSpacing(ToastUtils.dpToPx(activity.context, 1));
			activity.productGrid.setHorizontalSpacing(ToastUtils.dpToPx(activity.context, 1));
		} else {
			activity.productGrid.setNumColumns(2);
			activity.productGrid.setVerticalSpacing(ToastUtils.dpToPx(activity.context, 6));
			activity.productGrid.setHorizontalSpacing(ToastUtils.dpToPx(activity.context, 6));
		}

		// Detaching and reattaching the adapter makes the grid recreate its item views, so they
		// pick up the adapter's new mode.
		activity.productGrid.setAdapter(null);
		activity.productAdapter.setListMode(listMode);
		activity.productGrid.setAdapter(activity.productAdapter);
	}

}
