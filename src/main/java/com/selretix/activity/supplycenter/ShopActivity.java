/*
 * Shows one store: a header with banner, logo, badges and action rows above a pull-to-refresh grid
 * of its goods. onCreate builds the header, registers the shared ShopActivity$ViewOnClickListener
 * on its clickable views, reads "shopId" from the intent and calls loadShopInfo. loadShopInfo
 * binds any cached store JSON at once and then posts a network request. bindStoreInfo copies the
 * store into the views and into package-visible fields that the click listener and static helpers
 * read later: storeInfo, the contact strings, the activity text, isFavorite and goods. The static
 * helpers take the activity explicitly and send coupon, favourite, proxy and lookup requests, each
 * with its own callback object.
 */
package com.selretix.activity.supplycenter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.BaseActivity;
import com.selretix.adapter.ShopCouponsListAdapter;
import com.selretix.adapter.ShopGoodsAdapter;
import com.selretix.common.GridViewWithHeaderAndFooter;
import com.selretix.common.MyPullToRefreshGridView;
import com.selretix.common.MyTextView;
import com.selretix.net.ApiClient;
import com.selretix.net.CouponNetwork;
import com.selretix.popup.ShopGamePopup;
import com.selretix.popup.SortPopup;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.ShopVO;
import com.selretix.vo.ShopVO.StoreInfo;
import com.selretix.vo.ShopVO.StoreInfo.MyGoods;
import com.selretix.vo.request.CollectionReq;
import com.selretix.vo.response.CouponListResp;
import com.selretix.vo.response.CouponListResp.ReceiveCouponList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 店铺详情
 */
public class ShopActivity extends BaseActivity {

	private TextView categoryButton, topBarMiddleView, contactButton,
			typeView, selfSaleView, guaranteeView, returnView, goodsCountView;
	MyTextView favoriteText;
	private ImageView bannerView, logoView;
	private RelativeLayout headerLayout, allGoodsLayout, activityLayout,
			couponLayout, favoriteLayout;
	private Button publishButton;
	ClipboardManager clipboardManager;
	ClipData clipData;
	ShopGamePopup activityPopup;
	ShopCouponsListAdapter popupAdapter;

	private MyPullToRefreshGridView goodsGrid;
	private ShopGoodsAdapter goodsAdapter;
	List<MyGoods> goods = new ArrayList<MyGoods>();
	Dialog memberDialog, contactDialog;

	ShopActivity$ViewOnClickListener clickListener;
	/**
	 * Taken from the "shopId" extra, with 0 when the extra is missing. It is used as the store id
	 * for both the info and coupon requests.
	 */
	long shopId;
	StoreInfo storeInfo;
	/**
	 * isFavorite holds the raw string from the store data, and the click listener treats only "0"
	 * as not yet favourited.
	 */
	String activityTitle, activityRule, isFavorite;
	String contactQq = "";
	String contactWeixin = "";
	String contactPhone = "";
	List<ReceiveCouponList> coupons = new ArrayList<ReceiveCouponList>();
	String defaultType = "2";
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	int selectedIndex = -1;
	SortPopup listPopup;

	static void requestById(ShopActivity activity, long id) {
		CouponNetwork.requestById(id, activity, new IdRequestCallback(activity));
	}

	// 上架店铺
	static void proxyShop(ShopActivity activity, long proxyMemberId,
			long proxyStoreId) {
		ProxyShopCallback proxyShopCallback = new ProxyShopCallback(activity);
		// The TreeMap keeps the three parameters ordered by key name.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("fk_proxy_member_id", String.valueOf(proxyMemberId));
		params.put("fk_proxy_store_id", String.valueOf(proxyStoreId));
		params.put("op_type", String.valueOf(1));
		ApiClient.postRequest("selretix.app.proxy.shop", params, activity,
				proxyShopCallback);
	}

	static void requestWithDetails(ShopActivity activity, long id,
			String value, long relatedId, long otherRelatedId) {
		CouponNetwork.requestWithDetails(id, value, relatedId,
				otherRelatedId, activity, new DetailsRequestCallback(activity));
	}

	static void addFavorite(ShopActivity activity, long objectId,
			String title, String pic) {
		CollectionReq req = new CollectionReq();
		// The store id doubles as object_id and object_url, and favorite_type is fixed at 2 for
		// this screen.
		req.setFavorite_type(2);
		req.setObject_id(objectId);
		req.setObject_title(title);
		req.setObject_pic(pic);
		req.setObject_url(String.valueOf(objectId));
		CouponNetwork.addFavorite(req, activity, new FavoriteCallback(activity));
	}

	/**
	 * Cached coupons are stored under "store_coupons_" plus the store id. When they parse, the
	 * list is replaced before the network request, which is always sent.
	 */
	static void loadCoupons(ShopActivity activity, String storeId) {
		// 优先从本地读取
		CommonVo commonVo = ApplicationMain.getCommonVoByPurpose(
				"store_coupons_" + storeId, false);
		if (null != commonVo) {
			CouponListResp result = (CouponListResp) JsonUtils.fromJson(
					commonVo.getContent(),
					new CouponListTypeToken(activity).getType());
			if (null != result) {
				activity.coupons = result.getReceive_coupons();
			}
		}
		CouponNetwork.getStoreCoupons(storeId, activity,
				new CouponsCallback(activity, storeId));
	}

	static void showCouponsPopup(ShopActivity activity, List list) {
		// A new adapter and popup are built on every call. The popup is anchored at the bottom
		// centre of the window's content view.
		activity.popupAdapter = new ShopCouponsListAdapter(activity.context,
				list);
		activity.popupAdapter.setItemListener(new CouponItemListener(activity));
		activity.listPopup = new SortPopup(activity.context,
				activity.popupAdapter);
		activity.listPopup.showAtLocation(activity.getWindow()
				.getDecorView().<View>findViewById(android.R.id.content),
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	}

	static void showActivityPopup(ShopActivity activity) {
		// A null or empty activity title means the store has no activity, so a toast replaces the
		// popup.
		if (null != activity.activityTitle
				&& !"".equals(activity.activityTitle)) {
			activity.activityPopup = new ShopGamePopup(activity.context,
					activity.activityTitle, activity.activityRule);
			activity.activityPopup.showAtLocation(activity.getWindow()
					.getDecorView().<View>findViewById(android.R.id.content),
					Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
		} else {
			ToastUtils.showToast("没有活动");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTabsEnabled(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_main);
		goodsGrid = (MyPullToRefreshGridView) findViewById(R.id.goodsGrid);

		clickListener = new ShopActivity$ViewOnClickListener(this);
		categoryButton = (TextView) findViewById(R.id.categoryButton);
		topBarMiddleView = (TextView) findViewById(R.id.topBarMiddleView);
		contactButton = (TextView) findViewById(R.id.contactButton);
		categoryButton.setOnClickListener(clickListener);
		contactButton.setOnClickListener(clickListener);
		// The header is inflated without a parent and is not part of shop_main, so its child views
		// are looked up on mHeaderView instead of through the activity.
		View mHeaderView = LayoutInflater.from(context).inflate(
				R.layout.shop_goods_header, null);
		headerLayout = (RelativeLayout) mHeaderView
				.findViewById(R.id.headerLayout);
		logoView = (ImageView) mHeaderView.findViewById(R.id.logoView);
		nameView = (TextView) mHeaderView.findViewById(R.id.nameView);
		typeView = (TextView) mHeaderView.findViewById(R.id.typeView);
		selfSaleView = (TextView) mHeaderView.findViewById(R.id.selfSaleView);
		guaranteeView = (TextView) mHeaderView
				.findViewById(R.id.guaranteeView);
		returnView = (TextView) mHeaderView.findViewById(R.id.exchangeView);
		bannerView = (ImageView) mHeaderView.findViewById(R.id.bannerView);
		goodsCountView = (TextView) mHeaderView
				.findViewById(R.id.goodsCountView);
		allGoodsLayout = (RelativeLayout) mHeaderView
				.findViewById(R.id.allGoodsLayout);
		allGoodsLayout.setOnClickListener(clickListener);
		activityLayout = (RelativeLayout) mHeaderView
				.findViewById(R.id.activityLayout);
		activityLayout.setOnClickListener(clickListener);
		couponLayout = (RelativeLayout) mHeaderView
				.findViewById(R.id.couponLayout);
		couponLayout.setOnClickListener(clickListener);
		favoriteLayout = (RelativeLayout) mHeaderView
				.findViewById(R.id.favoriteLayout);
		favoriteLayout.setOnClickListener(clickListener);
		publishButton = (Button) mHeaderView.findViewById(R.id.publishButton);
		publishButton.setOnClickListener(clickListener);
		favoriteText = (MyTextView) mHeaderView.findViewById(R.id.favoriteText);

		// The adapter holds the same goods list that bindStoreInfo clears and refills in place
		// before it calls notifyDataSetChanged.
		goodsAdapter = new ShopGoodsAdapter(ShopActivity.this, goods);
		goodsAdapter.setItemListener(new ShopItemClickListener(this));
		((GridViewWithHeaderAndFooter) goodsGrid.getRefreshableView())
				.addHeaderView(mHeaderView);
		goodsGrid.setAdapter(goodsAdapter);

		// Pulling down from the top of the grid starts the refresh listener.
		goodsGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		goodsGrid.setOnRefreshListener(new ShopRefreshListener(this));
		((GridViewWithHeaderAndFooter) goodsGrid.getRefreshableView())
				.setOnItemClickListener(new ShopGridItemClickListener(this));

		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

		Intent intent = getIntent();
		shopId = intent.getLongExtra("shopId", 0L);
		imageLoader = ConfigManager.imageLoader;
		displayOptions = ToastUtils.buildDisplayOptions(R.drawable.seller_logo);
		loadShopInfo(String.valueOf(shopId));
	}

	private TextView nameView;

	/**
	 * Cached data is keyed "store_id_" plus the id. When it parses, the page is bound at once, and
	 * the network request is still sent every time with the same storeId passed to its callback.
	 */
	void loadShopInfo(String storeId) {
		// 优先从本地读取
		CommonVo commonVo = ApplicationMain.getCommonVoByPurpose("store_id_"
				+ storeId, false);
		if (null != commonVo) {
			ShopVO result = (ShopVO) JsonUtils.fromJson(commonVo.getContent(),
					new ShopInfoTypeToken(this).getType());
			if (null != result) {
				storeInfo = result.getStore_info();
				bindStoreInfo(storeInfo);
			}
		}
		// 从网络加载数据
		ShopInfoCallback callback = new ShopInfoCallback(this, storeId);
		Map<String, String> params = new HashMap<String, String>();
		params.put("fk_store_id", storeId);
		ApiClient.postRequest("selretix.app.store.info.get", params, this, callback);
	}

	/**
	 * result must be non-null. A null or empty banner or logo URL loads nothing, so any image
	 * already shown stays.
	 */
	void bindStoreInfo(StoreInfo result) {
		setTitleText(result.getStore_name());
		if (null != result.getStore_banner_rsurl()
				&& !"".equals(result.getStore_banner_rsurl())) {
			imageLoader.displayImage(result.getStore_banner_rsurl(), bannerView,
					displayOptions);
		}
		if (null != result.getStore_logo()
				&& !"".equals(result.getStore_logo())) {
			imageLoader.displayImage(result.getStore_logo(), logoView,
					displayOptions);
		}
		nameView.setText(result.getStore_name());
		if (1 == result.getIs_self_sale()) {
			selfSaleView.setVisibility(View.VISIBLE);
		} else {
			selfSaleView.setVisibility(View.GONE);
		}
		// Only "1" and "3" set a label. Any other non-null type still makes typeView visible with
		// whatever text it had, and a null type leaves it as it was.
		if (null != result.getStore_type()) {
			typeView.setVisibility(View.VISIBLE);
			if (result.getStore_type().equals("1")) {
				typeView.setText("品牌");
			} else if (result.getStore_type().equals("3")) {
				typeView.setText("卖家");
			}
		}
		// The guarantee and return badges are shown for "1" and hidden otherwise, so a later bind
		// with "0" hides them.
		if (null != result.getIs_guarantee()
				&& "1".equals(result.getIs_guarantee())) {
			guaranteeView.setVisibility(View.VISIBLE);
		} else {
			guaranteeView.setVisibility(View.GONE);
		}
		if (null != result.getIs_return()
				&& "1".equals(result.getIs_return())) {
			returnView.setVisibility(View.VISIBLE);
		} else {
			returnView.setVisibility(View.GONE);
		}
		goodsCountView.setText(String.valueOf(result.getGoods_count()));

		activityTitle = result.getProduct_game_title();
		activityRule = result.getProduct_game_rule();
		isFavorite = result.getIs_favorite();
		// Null contact fields become "", so string concatenation in the contact dialog shows
		// blanks instead of "null".
		contactPhone = result.getContact_phone() == null ? ""
				: result.getContact_phone();
		contactQq = result.getContact_qq() == null ? "" : result.getContact_qq();
		contactWeixin = result.getContact_weixin() == null ? "" : result
				.getContact_weixin();
		// The favourite glyph is only ever switched on.
		if ("1".equals(isFavorite)) {
			favoriteText.setText(resources
					.getString(R.string.icon_ic_shezhi_shouc_07));
			favoriteText.setTextColor(resources
					.getColor(R.color.text_link_selected));
		}
		// getProduct_lists() must be non-null. An empty list clears the goods already shown; a
		// non-empty one replaces them.
		if (result.getProduct_lists().size() > 0) {
			if (!goods.isEmpty())
				goods.clear();
			goods.addAll(result.getProduct_lists());
			goodsAdapter.notifyDataSetChanged();
		} else {
			goods.clear();
			goodsAdapter.notifyDataSetChanged();
			Log.v("ShopActivity.java", "没有商品");
		}
		// The refresh spinner is stopped after every bind, including the one from cached data.
		goodsGrid.onRefreshComplete();
	}

}
