/*
 * Seller market product grid with an advert banner and a sort header. onCreate builds the
 * title-bar actions, the filter controls and a header view above a pull-to-refresh grid, then
 * loads the advert and the first page of products. loadProducts turns sortType, sortOrder,
 * pageSize and pageNo into the ProductSearchReq, shows a cached copy of the page when the default
 * sort is active, and always calls ProductApi. ProductSearchCallback receives the network result.
 * The click listener in SellerMarketActivity$ViewOnClickListener changes sortType, sortOrder and
 * searchReq directly and then calls updateSortViews and loadProducts. Region picks come back
 * through onActivityResult into regionView.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.ProductAdapter;
import com.selretix.common.AppConfig;
import com.selretix.common.GridViewWithHeaderAndFooter;
import com.selretix.common.IconDrawable;
import com.selretix.common.MyPullToRefreshGridView;
import com.selretix.common.MyTextView;
import com.selretix.db.UrlMappingDao;
import com.selretix.net.AdvertApi;
import com.selretix.net.ProductApi;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.UrlMappingVo;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.response.AdvertResp;
import com.selretix.vo.response.ProductSearchResp;
import com.selretix.vo.response.ProductSearchResp.ProductBaseInfo;
import com.selretix.vo.response.Region;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SellerMarketActivity extends DetailActivity {
	MyPullToRefreshGridView productGrid;
	ProductAdapter productAdapter;
	private SellerMarketActivity$ViewOnClickListener viewClickListener;
	LastItemVisibleListener loadMoreListener;
	MyTextView columnToggleText;
	boolean singleColumn = false;
	LinearLayout sortBar;
	TextView defaultSortView,soldSortView,priceSortView;
	private TextView categoryView, regionView;
	List<ProductBaseInfo> productList = new ArrayList<ProductBaseInfo>();
	/**
	 * The list the adapter draws from. It is cleared or appended to in place so the adapter keeps
	 * the same reference.
	 */
	List<ProductBaseInfo> productItems = new ArrayList<ProductBaseInfo>();
	private int pageSize = 10;
	/**
	 * Page numbers are 1-based. loadProducts increments this for load-more and resets it to 1 for
	 * every other load.
	 */
	int pageNo = 1;
	/**
	 * Holds 1 for default, 2 for sales volume or 3 for price, matching the three constants below.
	 */
	byte sortType;
	ProductSearchReq searchReq;
	Region selectedRegion;
	boolean hasMore = true;
	private RelativeLayout filterLayout,regionLayout;
	private Button filterButton;
	private LinearLayout headerLayout;
	private ImageView placeholderImage, advertImage;
	private boolean fromSupplyCenter;

	List<UrlMappingVo> urlMappings;
	private UrlMappingDao urlMappingDao;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	private final byte sortDefaultType = 1;
	private final byte sortSoldType = 2;
	private final byte sortPriceType = 3;
	/**
	 * Either "desc" or "asc". It is put on the request only when sortType is not the default.
	 */
	String sortOrder = "desc";
	private final String advertGroupKey = "mjsc_index_group";

	/**
	 * Must be called before a region result arrives, because onActivityResult writes to regionView
	 * without a null check.
	 */
	public final void setRegionView(TextView peviousView) {
		this.regionView = peviousView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These flags are set before super.onCreate so they are already in place while
		// DetailActivity's onCreate runs. The bottom menu stays visible only when the screen is
		// opened from the supply center.
		setSupplyMode(false);
		
		fromSupplyCenter = getIntent().getBooleanExtra("fromSupplyCenter", false);
		if(fromSupplyCenter==false){
			setBottomMenuVisible(false);
		}else{
			setBottomMenuVisible(true);//供应中心不隐藏底部菜单
		}
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_sellermarket);
		
		if(fromSupplyCenter){
			makeBackInvisible();
		}

		setTitle(R.string.activity_seller_market_text);
		setRightVisible(true);
		setRightText("筛选");
		setRightTextColor(resources.getColor(R.color.blue));
		setRightSubVisible(true);
		setRightSubText(resources.getString(R.string.fa_ic_search));

		filterLayout = (RelativeLayout) findViewById(R.id.sellermarket_layout_filter);
		regionLayout = (RelativeLayout) findViewById(R.id.sellermarket_layout_region);
		filterButton = (Button) findViewById(R.id.sellermarket_filter);
		// One drawable instance serves both filterButton and rightText. setBounds is required
		// because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing without
		// bounds.
		IconDrawable icon = new IconDrawable(context);//筛选下拉按钮
		icon.setTypeface(ApplicationMain.typeface);
		icon.setIcon(getString(R.string.fa_ic_arrow_down_small));
		icon.setTextSize(12.0F);
		icon.setTextColor(getResources().getColorStateList(R.color.blue));
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		filterButton.setCompoundDrawables(null, null, icon, null);
		rightText.setCompoundDrawables(null, null, icon, null);
		sortBar = (LinearLayout) findViewById(R.id.sellermarket_layout_sort);
		productGrid = (MyPullToRefreshGridView) findViewById(R.id.sellermarket_view_list);

		viewClickListener = new SellerMarketActivity$ViewOnClickListener(this);
		setRightClickListener(viewClickListener);
		setRightSubClickListener(viewClickListener);
		filterLayout.setOnClickListener(viewClickListener);
		regionLayout.setOnClickListener(viewClickListener);
		filterButton.setOnClickListener(viewClickListener);

		productAdapter = new ProductAdapter(SellerMarketActivity.this, productItems, singleColumn);
		View headView = LayoutInflater.from(context).inflate(R.layout.item_sellermarket_header, null);
		headerLayout = (LinearLayout)headView.findViewById(R.id.headerlayout_layout_advert);
		// The advert strip is as wide as the screen and a third as tall. For example, a
		// 1080-pixel-wide screen gives a height of 360.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.width = AppConfig.screenWidth;
		params.height = params.width/3;
		headerLayout.setLayoutParams(params);
		placeholderImage = (ImageView)headView.findViewById(R.id.headerlayout_image_place);
		advertImage = (ImageView)headView.findViewById(R.id.headerlayout_image_advert);
		columnToggleText = (MyTextView)headView.findViewById(R.id.headerlayout_text_toggle);//切换单列多列
		defaultSortView = (TextView)headView.findViewById(R.id.headerlayout_text_default);//默认排序
		defaultSortView.setTextColor(resources.getColor(R.color.text_blue));
		soldSortView = (TextView)headView.findViewById(R.id.headerlayout_text_salevolume);//销量排序
		priceSortView = (TextView)headView.findViewById(R.id.headerlayout_text_price);//价格排序
		setTextIcon(R.string.ic_arrow_down, priceSortView, 12, R.color.text_link_normal);
		categoryView = (TextView)headView.findViewById(R.id.headerlayout_text_classify);//商品分类
		defaultSortView.setOnClickListener(viewClickListener);
		soldSortView.setOnClickListener(viewClickListener);
		priceSortView.setOnClickListener(viewClickListener);
		categoryView.setOnClickListener(viewClickListener);
		columnToggleText.setOnClickListener(new SellerMarketActivity$ColumnToggleClickListener(this));
		
		((GridViewWithHeaderAndFooter)productGrid.getRefreshableView()).addHeaderView(headView);
		productGrid.setAdapter(productAdapter);
		// BOTH enables pull-down refresh and pull-up loading, both routed to RefreshListener.
		// Reaching the last item triggers LastItemVisibleListener.
		productGrid.setMode(Mode.BOTH);
		productGrid.setOnRefreshListener(new RefreshListener(SellerMarketActivity.this));
		loadMoreListener = new LastItemVisibleListener(SellerMarketActivity.this);
		productGrid.setOnLastItemVisibleListener(loadMoreListener);
		((GridViewWithHeaderAndFooter)productGrid.getRefreshableView()).setOnItemClickListener(new ProductItemClickListener(SellerMarketActivity.this));
		imageLoader = ConfigManager.imageLoader;
		displayOptions = ToastUtils.getDisplayOptions(R.drawable.app_splash_bottom);
		
		urlMappingDao = new UrlMappingDao(SellerMarketActivity.this);
		// The URL mappings are read from the database once, when the screen is created.
		urlMappings = urlMappingDao.getAll();
		
		loadAdvert();
		// Default sort, a new request and page 1, with the cache allowed.
		sortType = 1;
		searchReq = new ProductSearchReq();
		loadProducts(searchReq, false, true);
	}

	/**
	 * 更新排序栏的选中状态和价格排序图标
	 */
	final void updateSortViews(byte type, String order) {
		if (type == 1) {
			defaultSortView.setTextColor(resources.getColor(R.color.text_link_selected));
			soldSortView.setTextColor(resources.getColor(R.color.text_link_normal));
			priceSortView.setTextColor(resources.getColor(R.color.text_link_normal));
			setTextIcon(R.string.ic_arrow_down, priceSortView, 12, R.color.text_link_normal);
		} else if (type == 2) {
			defaultSortView.setTextColor(resources.getColor(R.color.text_link_normal));
			soldSortView.setTextColor(resources.getColor(R.color.text_link_selected));
			priceSortView.setTextColor(resources.getColor(R.color.text_link_normal));
			setTextIcon(R.string.ic_arrow_down, priceSortView, 12, R.color.text_link_normal);
		} else if (type == 3) {
			defaultSortView.setTextColor(resources.getColor(R.color.text_link_normal));
			soldSortView.setTextColor(resources.getColor(R.color.text_link_normal));
			priceSortView.setTextColor(resources.getColor(R.color.text_link_selected));
			if ("desc".equals(order)) {
				setTextIcon(R.string.ic_arrow_down, priceSortView, 12, R.color.text_link_selected);
			} else if ("asc".equals(order)) {
				setTextIcon(R.string.ic_arrow_up, priceSortView, 12, R.color.text_link_selected);
			}
		}
	}

	/**
	 * 搜索并显示产品列表
	 * @param searchReq 查询条件对象
	 * @param loadMore 是否加载更多
	 */
	final void loadProducts(final ProductSearchReq searchReq,final boolean loadMore,final boolean getCache) {
		// With the default sort, no sort field or order is set, so the server's default applies.
		// The request object is new on every sort click, so no sort from an earlier request
		// carries over.
		if(sortType==sortSoldType){
			searchReq.setSort("sold_stock");
		}else if(sortType==sortPriceType){
			searchReq.setSort("min_price");
		}
		if(sortType!=sortDefaultType){
			searchReq.setOrder(sortOrder);
		}
		searchReq.setPage_size(pageSize);
		if(loadMore){
			pageNo++;
		}else{
			pageNo = 1;
		}
		searchReq.setPage_no(pageNo);
		
		// The cache key holds only the page number, so cached entries are not told apart by sort
		// or order; the cache is read only for the default sort. The network call below runs
		// either way.
		CommonVo vo = ApplicationMain.getCommonVoByPurpose("seller_market_product_page_"+pageNo, false);
		// A cached page with items replaces the list, or is appended for load-more, and ends the
		// refresh spinner. A cached empty page clears the list only on a fresh load.
		if(vo!=null && sortType==sortDefaultType){
			ProductSearchResp response = (ProductSearchResp) JsonUtils.fromJson(vo.getContent(), new ProductSearchRespType(this).getType());
			if(response!=null){
				if(response.getProduct_lists().size()>0){
					if(loadMore){
						productItems.addAll(response.getProduct_lists());
					}else{
						productItems.clear();
						productItems.addAll(response.getProduct_lists());
					}
					productAdapter.notifyDataSetChanged();
					productGrid.onRefreshComplete();
				}else{
					if(!loadMore){
						productItems.clear();
						productAdapter.notifyDataSetChanged();
						Log.v("SellerMarketActivity.java", "没有数据");
					}
				}
			}
		}
		// The network request runs even when cache was shown. getCache and loadMore are passed on
		// so the callback can handle the result the same way.
		ProductApi.searchProducts(searchReq, SellerMarketActivity.this,
				new ProductSearchCallback(SellerMarketActivity.this, getCache, loadMore));
	}

	public final void loadAdvert(){
		//首先显示缓存
		CommonVo vo = ApplicationMain.getCommonVoByPurpose("seller_market_advert", false);
		if(vo!=null){
			AdvertResp response = (AdvertResp) JsonUtils.fromJson(vo.getContent(), new AdvertRespType(this).getType());
			if(response!=null){
				showAdvert(response);
			}
		}
		//异步加载网络数据更新页面
		AdvertApi.getAdvert(advertGroupKey, SellerMarketActivity.this, new AdvertCallback(
				SellerMarketActivity.this));
	}
	
	/**
	 * Only the first content of the first position in the advert group is used. An empty positions
	 * or contents list throws IndexOutOfBoundsException. The placeholder is hidden before the
	 * image loads, and tapping the banner opens the content's function URL through
	 * SellerMarketActivity$AdvertClickListener.
	 */
	void showAdvert(AdvertResp advertResp){
		String imageUrl = advertResp.getMjsc_index_group().getPositions().get(0).getPosition().getContents().get(0).getContent().getLogo_rsurl();
		String url = advertResp.getMjsc_index_group().getPositions().get(0).getPosition().getContents().get(0).getContent().getFunction_url();
		placeholderImage.setVisibility(View.GONE);
		advertImage.setVisibility(View.VISIBLE);
		imageLoader.displayImage(imageUrl, advertImage,
				displayOptions);
		advertImage.setOnClickListener(new SellerMarketActivity$AdvertClickListener(this, url));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results that carry data are handled.
		if (data != null && resultCode == RESULT_OK) {
			switch (requestCode) {
			// Region pick: the name is shown with every "市" removed, so "苏州市" becomes "苏州". The
			// full Region object is kept both as selectedRegion and as the view's tag.
			case 12213: {//选取区域返回
				Region region = (Region) data.getSerializableExtra("region");
				if (region != null) {
					selectedRegion = region;
					regionView.setText(region.getName().replaceAll("市", ""));
					regionView.setTag(region);
				}
			}
				break;
			default:
				break;
			}
		}
	}
	

}
