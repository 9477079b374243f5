/*
 * Shows the brand hall, a pull-up store list whose header holds a top advert banner and a grid of
 * recommended brands. onCreate wires the views and listeners and loads the URL mappings. It then
 * shows any cached adverts from the "brandhall_advert" entry before requesting fresh adverts and
 * the first store page. fillAdverts refills the two advert lists in place and shows or hides their
 * layouts. loadStores pages through stores, showing a cached copy of a page before requesting it.
 * The banner turns only between onResume and onPause.
 */
package com.selretix.activity.supplycenter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.adapter.BrandhallShopListAdapter;
import com.selretix.adapter.ShopListItemListener;
import com.selretix.common.MyGridView;
import com.selretix.common.banner.ConvenientBanner;
import com.selretix.common.banner.ConvenientBanner$PageIndicatorAlign;
import com.selretix.db.UrlMappingDao;
import com.selretix.net.AdvertApi;
import com.selretix.net.CouponNetwork;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.JsonUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.UrlMappingVo;
import com.selretix.vo.request.StoreListReq;
import com.selretix.vo.response.AdvertResp;
import com.selretix.vo.response.StoreListResp;
import com.selretix.vo.response.StoreListResp$StoreList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌馆
 */
public class BrandHallActivity extends SupplyCenterBaseActivity {
	/** 是否从供货中心进入，为false时不显示Tab*/
	private boolean fromSupplyCenter;
	private RelativeLayout backLayout2, categoryLayout, bannerLayout;
	private Button searchButton;
	private ConvenientBanner<String> topBanner;//顶部幻灯广告
	private LinearLayout brandGridLayout;//推荐品牌布局
	private MyGridView brandGrid;
	
	//广告位分组：ppg_index_group（顶部轮播广告）、ppg_tj_brand_group（推荐品牌）
	private final String advertGroups = "ppg_index_group,ppg_tj_brand_group";
	/**
	 * The banner click listener reads this list by position, so its order must match the banner
	 * pages. fillAdverts clears and refills this same list; it is never reassigned.
	 */
	List<AdvertResp.Advert_group.AdvertList.Advert.Content> topBannerContents = new ArrayList<AdvertResp.Advert_group.AdvertList.Advert.Content>();//创建list用于顶部幻灯广告数据
	/**
	 * gridAdapter is given this same list instance in onCreate, so fillAdverts must clear and
	 * refill it rather than reassign it, and then notify the adapter.
	 */
	private List<AdvertResp.Advert_group.AdvertList.Advert.Content> brandContents = new ArrayList<AdvertResp.Advert_group.AdvertList.Advert.Content>();
	private AdvertGridAdapter gridAdapter;
	
	int loadCount = 0;
	
	PullToRefreshListView refreshList;
	private int pageSize = 10;//每页数
	/**
	 * Starts at 1. loadStores raises it before building the request when loading more, so it names
	 * the page last requested, not the last page received.
	 */
	int pageNo = 1;//当前页码
	boolean hasMore = true;
	List<StoreListResp$StoreList> storeList = new ArrayList<StoreListResp$StoreList>();
	BrandhallShopListAdapter shopAdapter;
	/**
	 * Backing list of shopAdapter; loadStores appends the rows of each cached page here.
	 */
	List<StoreListResp$StoreList> shopList = new ArrayList<StoreListResp$StoreList>();
	ShopListItemListener shopItemListener;
	/**
	 * Read once in onCreate; the banner click listener matches tapped URLs against it.
	 */
	List<UrlMappingVo> urlMappings;
	UrlMappingDao urlMappingDao;
	private BrandHallActivity$ViewOnClickListener viewClickListener;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These calls run before super.onCreate, so their settings are in place before the base
		// activity's own onCreate runs.
		setSupplyMode(true);
		// A missing extra reads as false, which turns the tabs off on the next line.
		fromSupplyCenter = getIntent().getBooleanExtra("fromSupplyCenter", false);
		if (!fromSupplyCenter) setTabsEnabled(false);//没有Tab
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supplycenter_brandhall);
		
		// INVISIBLE hides the left title text but keeps its space in the title bar.
		if (fromSupplyCenter) leftText.setVisibility(View.INVISIBLE);
		setTitle(R.string.title_brand);
		//初始化Button，并设置它们的文字颜色
		setRightVisible(true);
		setRightText(resources.getString(R.string.loupartment));
		setRightTextColor(resources.getColor(R.color.orange));
		setRightSubVisible(true);
		setRightSubText(resources.getString(R.string.nav_classify));
		//获取子控件对象ID并赋值
		backLayout2 = (RelativeLayout) findViewById(R.id.rl_brandhall_back);
		searchButton = (Button) findViewById(R.id.bt_brandhall_search);
		categoryLayout = (RelativeLayout) findViewById(R.id.rl_brandhall_category);
		refreshList = (PullToRefreshListView) findViewById(R.id.refreshListView);
		
		// This one listener serves both title bar buttons and the three in-page views, and it
		// picks the action by view id.
		viewClickListener = new BrandHallActivity$ViewOnClickListener(this);
		setRightClickListener(viewClickListener);
		setRightSubClickListener(viewClickListener);
		//初始化shopItemListener
		shopItemListener = new ShopItemClickListener(this);
		
		backLayout2.setOnClickListener(viewClickListener);
		categoryLayout.setOnClickListener(viewClickListener);
		searchButton.setOnClickListener(viewClickListener);
		//加载列表头部布局
		View header = LayoutInflater.from(context).inflate(R.layout.layout_brandhall_toplist, null);
		bannerLayout = (RelativeLayout) header.findViewById(R.id.rl_banner);//初始化幻灯图片
		brandGridLayout = (LinearLayout) header.findViewById(R.id.ll_brandgrid);//推荐品牌布局
		topBanner = (ConvenientBanner<String>) header.findViewById(R.id.cb_stores);
		brandGrid = (MyGridView) header.findViewById(R.id.gv_brandhall_hot);
		//新建广告AdvertGridAdapter 并设置适配器
		gridAdapter = new AdvertGridAdapter(this, this,brandContents);
		brandGrid.setAdapter(gridAdapter);
		//创建BrandGridItemClickListener ，并设置监听器
		OnItemClickListener listener = new BrandGridItemClickListener(this);
		brandGrid.setOnItemClickListener(listener);
		
		//给列表添加头部
		((ListView) refreshList.getRefreshableView()).addHeaderView(header);
		//创建BrandhallShopListAdapter，并设置适配器
		shopAdapter = new BrandhallShopListAdapter(this, shopList);
		shopAdapter.setProductClickListener(shopItemListener);
		// The header is added above before this call, because on older Android versions ListView
		// refuses headers added after its adapter is set.
		refreshList.setAdapter(shopAdapter);
		
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//只允许上拉加载
		refreshList.setPullToRefreshOverScrollEnabled(false);
		refreshList.setOnRefreshListener(new PullRefreshListener(this));
		refreshList.setOnLastItemVisibleListener(new LastItemVisibleListener2(this));
		//读取网址映射
		urlMappingDao = new UrlMappingDao(this);
		// The mappings are loaded only here, so the list reflects the database as it was when the
		// activity was created.
		urlMappings = urlMappingDao.findAll();
		//初始化imageLoader和DisplayImageOptions
		imageLoader = ConfigManager.imageLoader;
		imageOptions = ConfigManager.displayOptions;
		//读取缓存的广告数据
		CommonVo vo = ApplicationMain.getCommonVoByPurpose("brandhall_advert", false);
		if (vo != null) {
			//解析广告数据
			AdvertResp advertResp = JsonUtils.fromJson(vo.getContent(), new AdvertTypeToken2(this).getType());
			if (advertResp != null) {
				// If a cached response lacks either advert group, fillAdverts throws. The catch
				// logs the error so that onCreate still goes on to request fresh data.
				try {//将数据列表放入适配器中，改变列表的可视化类型（可见或隐藏）
					fillAdverts(advertResp);
				} catch (Exception e) {
					e.printStackTrace();
					Log.v("BrandHallActivity.java","更新广告发生异常:" + e.getMessage());
				}
			}
		}
		//请求最新广告数据
		AdvertApi.requestAdverts(advertGroups, this, new AdvertLoadCallback(this));
		// With loadMore false, pageNo keeps its current value, which is 1 on first create.
		loadStores(false);//加载第一页店铺
	}

	/**
	 * Rebuilds both advert sections from a response. The response and both of its groups must be
	 * non-null. Each section is visible only when its list ends up non-empty.
	 */
	void fillAdverts(AdvertResp result) {
		if (!topBannerContents.isEmpty()) 
			topBannerContents.clear();//清空数据，好让新数据填充
		if (!brandContents.isEmpty()) 
			brandContents.clear();
		// Only position 0 of each group is read. For example, a group with two positions shows
		// just the first one's contents.
		if (result.getPpg_index_group().getPositions() != null && result.getPpg_index_group().getPositions().size() > 0) {
			topBannerContents.addAll(result.getPpg_index_group().getPositions().get(0).getPosition().getContents());
		}
		if (result.getPpg_tj_brand_group().getPositions() != null && result.getPpg_tj_brand_group().getPositions().size() > 0) {
			brandContents.addAll(result.getPpg_tj_brand_group().getPositions().get(0).getPosition().getContents());
		}
		//将网络图片填充到幻灯片中
		if (topBannerContents.size() > 0) {
			// Banner pages are the logo URLs in list order, so page i maps back to
			// topBannerContents.get(i) when it is tapped.
			List<AdvertResp.Advert_group.AdvertList.Advert.Content> list = topBannerContents;
			List<String> resList = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				resList.add(list.get(i).getContent().getLogo_rsurl());
			}
			bannerLayout.setVisibility(View.VISIBLE);
			topBanner.setPages(new TopBannerHolderCreator(this), resList)
			.setPageIndicator(new int[] { R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused })
			.setPageIndicatorAlign(ConvenientBanner$PageIndicatorAlign.CENTER_HORIZONTAL);
		} else {
			// With no banner entries, bannerLayout is hidden.
			bannerLayout.setVisibility(View.GONE);
		}
		if (brandContents.size() > 0) {
			brandGridLayout.setVisibility(View.VISIBLE);
			gridAdapter.notifyDataSetChanged();//更新适配器
		} else {
			brandGridLayout.setVisibility(View.GONE);
		}
	}
	//分页加载店铺列表，先显示缓存数据再请求网络
	final void loadStores(final boolean loadMore) {
		StoreListReq req = new StoreListReq();
		req.setStore_type("1");
		req.setPage_size(pageSize);
		// pageNo is raised before the request is sent, whatever the request's later outcome.
		if (loadMore) 
			pageNo++;//页码加一
		req.setPage_no(pageNo);
		// Each page has its own cache entry, keyed by its page number.
		CommonVo vo = ApplicationMain.getCommonVoByPurpose("brandhall_store_page_" + pageNo, false);
		if (vo != null) {
			//显示缓存的店铺数据
			StoreListResp storeResp = JsonUtils.fromJson(vo.getContent(), new StoreListTypeToken(this).getType());
			if (storeResp != null && storeResp.getStore_lists() != null && storeResp.getStore_lists().size() > 0) {
				// Cached rows are appended after whatever is already listed.
				shopList.addAll(storeResp.getStore_lists());
				shopAdapter.notifyDataSetChanged();
				// Posting to the list's message queue makes this runnable run after the current
				// call returns.
				refreshList.post(new StoreListPostRunnable(this));
			}
		}
		// This request is sent whether or not a cached page was shown.
		CouponNetwork.getStoreList(req, this, new StoreListCallback(this));
	}
	//加载下一页店铺
	void loadMoreStores() {
		loadStores(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//开始轮播
		topBanner.startTurning(3000L);//每隔三秒轮播一次
	}
	//暂停轮播
	@Override
	protected void onPause() {
		super.onPause();
		// This call pairs with startTurning in onResume, so the banner stops turning while the
		// activity is paused.
		topBanner.stopTurning();
	}
}
