/*
 * Shows a coupon-grabbing screen with an advert image, a list of top coupons and a paged grid of
 * all coupons, plus tabs to filter by amount and type and to sort. onCreate binds the views,
 * adapters and listeners, builds the three filter option lists, and loads page 1 with an empty
 * CouponListReq. loadAdvert shows a cached advert and loadCoupons a cached page (only when no
 * filter is set) before each sends its network request, whose callback is tied to this activity.
 * The static access$ methods let the listener and callback classes reach private members. The
 * adapters share the coupon lists, which are updated in place.
 */
package com.selretix.activity.coupons;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.db.UrlMappingDao;
import com.selretix.net.AdvertApi;
import com.selretix.net.ApiClient;
import com.selretix.net.CouponApi;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshScrollView;
import com.selretix.utils.JsonUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.CommonVo;
import com.selretix.vo.CouponFilterVO;
import com.selretix.vo.UrlMappingVo;
import com.selretix.vo.request.CouponListReq;
import com.selretix.vo.response.AdvertResp;
import com.selretix.vo.response.AdvertResp;
import com.selretix.vo.response.AdvertResp;
import com.selretix.vo.response.CouponListResp;
import com.selretix.vo.response.CouponListResp;
import com.selretix.vo.response.CouponListResp;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrabCouponsActivity extends DetailActivity {

	// 广告显示
	private ImageView advertImage;
	private ImageLoader imageLoader;
	private DisplayImageOptions advertImageOptions;

	private UrlMappingDao couponDb;
	/**
	 * Every stored URL mapping, read once through couponDb in onCreate.
	 */
	List<UrlMappingVo> urlMappings;

	PullToRefreshScrollView scrollView;
	// Top rec coupon
	private ListView listView;
	// All coupon
	private GridView gridView;

	LinearLayout filterLayout;
	TextView typeFilterText;
	TextView amountFilterText;
	TextView sortFilterText;
	TextView allTabText;

	// 顶部优惠卷
	List<CouponListResp.TopReceiveCouponList> topReceiveCoupons;
	/**
	 * Bound to topReceiveCoupons; loadCoupons calls notifyDataSetChanged on it after changing that
	 * list.
	 */
	TopCouponAdapter topCouponAdapter;
	// 全部优惠卷
	List<CouponListResp.ReceiveCouponList> unusedCoupons;
	/**
	 * Backing list of couponAdapter. The ClickListener also checks whether it is empty to decide
	 * where a popup goes. loadCoupons clears and refills it rather than assigning a new list, so
	 * the adapter keeps seeing the same instance.
	 */
	List<CouponListResp.ReceiveCouponList> receiveCoupons;
	/**
	 * Option lists for the type, amount and sort popups, filled once in onCreate.
	 */
	List<CouponFilterVO> typeFilters;
	List<CouponFilterVO> amountFilters;
	List<CouponFilterVO> sortFilters;
	CouponAdapter couponAdapter;

	// 下拉框Tag
	private final byte TAB_TYPE = 4;
	/**
	 * These codes match the literals the ClickListener writes to filterType and that access$3700
	 * compares against.
	 */
	private final byte TAB_AMOUNT = 3;
	private final byte TAB_SORT = 2;
	private final byte TAB_ALL = 1;
	// 是否是第一页
	boolean firstPage;
	/**
	 * Current page, starting at 1. loadCoupons resets it to 1 or advances it by one, then writes
	 * it into the request and the cache key.
	 */
	int pageNo;

	/**
	 * Group key sent with every advert request from loadAdvert.
	 */
	private String advertGroupKey = "grab_coupons_group";
	int selectedPosition = -1;

	/**
	 * Code of the highlighted tab, one of the TAB_ values. It is set to TAB_ALL at the end of
	 * onCreate.
	 */
	byte filterType;

	private GrabCouponsActivity$ClickListener clickListener;

	/**
	 * The lists are created here, before onCreate, so the adapters built there hold the same
	 * instances that loadCoupons later fills.
	 */
	public GrabCouponsActivity() {
		unusedCoupons = new ArrayList<CouponListResp.ReceiveCouponList>();
		receiveCoupons = new ArrayList<CouponListResp.ReceiveCouponList>();
		topReceiveCoupons = new ArrayList<CouponListResp.TopReceiveCouponList>();
		typeFilters = new ArrayList<CouponFilterVO>();
		amountFilters = new ArrayList<CouponFilterVO>();
		sortFilters = new ArrayList<CouponFilterVO>();
		pageNo = 1;
		firstPage = true;
	}

	/**
	 * Lets the tab listener call the private loadCoupons. The listener passes isMore false, which
	 * restarts at page 1.
	 */
	static void access$3100(GrabCouponsActivity activity,
			CouponListReq request, boolean isMore) {
		activity.loadCoupons(request, isMore);
	}

	/**
	 * Gives other classes in this package access to the private showAdvert.
	 */
	static void access$3200(GrabCouponsActivity activity, AdvertResp advertResp) {
		activity.showAdvert(advertResp);
	}

	/**
	 * Sends a receive request for one coupon. The callback is given the activity, isTop and
	 * couponId.
	 */
	static void access$3300(GrabCouponsActivity activity, boolean isTop,
			long couponId, String couponCode, long storeId, long memberId) {
		CouponApi.receiveCoupon(couponId, couponCode, storeId, memberId,
				activity, new ReceiveCouponCallback(activity, isTop, couponId));
	}

	// 切换Tab时更新各Tab的文字颜色
	static void access$3700(GrabCouponsActivity activity, byte tab) {
		// Each branch turns one tab bright red and resets the other three text colors. The sort,
		// amount and type tabs also get their icon redrawn at size 12 in red or a muted color. A
		// code outside 1 to 4 changes nothing.
		if (tab == 1) {
			activity.allTabText.setTextColor(activity.resources
					.getColor(R.color.bright_red));
			activity.sortFilterText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.setCompoundIconText(R.string.icon_sort_price, activity.sortFilterText,
					12, R.color.font_ch_black);
			activity.amountFilterText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.setCompoundIconText(R.string.icon_arrow_down,
					activity.amountFilterText, 12, R.color.font_grey);
			activity.typeFilterText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.setCompoundIconText(R.string.icon_arrow_down, activity.typeFilterText,
					12, R.color.font_grey);
		} else if (tab == 2) {
			activity.sortFilterText.setTextColor(activity.resources
					.getColor(R.color.bright_red));
			activity.setCompoundIconText(R.string.icon_sort_price, activity.sortFilterText,
					12, R.color.bright_red);
			activity.allTabText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.amountFilterText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.setCompoundIconText(R.string.icon_arrow_down,
					activity.amountFilterText, 12, R.color.font_grey);
			activity.typeFilterText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.setCompoundIconText(R.string.icon_arrow_down, activity.typeFilterText,
					12, R.color.font_grey);
		} else if (tab == 3) {
			activity.amountFilterText.setTextColor(activity.resources
					.getColor(R.color.bright_red));
			activity.allTabText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.sortFilterText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.setCompoundIconText(R.string.icon_sort_price, activity.sortFilterText,
					12, R.color.font_grey);
			activity.typeFilterText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.setCompoundIconText(R.string.icon_arrow_down, activity.typeFilterText,
					12, R.color.font_grey);
		} else if (tab == 4) {
			activity.typeFilterText.setTextColor(activity.resources
					.getColor(R.color.bright_red));
			activity.allTabText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.sortFilterText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.setCompoundIconText(R.string.icon_sort_price, activity.sortFilterText,
					12, R.color.font_grey);
			activity.amountFilterText.setTextColor(activity.resources
					.getColor(R.color.font_ch_black));
			activity.setCompoundIconText(R.string.icon_arrow_down,
					activity.amountFilterText, 12, R.color.font_grey);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grab_coupons);
		setTitle(R.string.grab_coupons_title);

		// 设置View上下拉动监听事件
		scrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
		// Pulling in both directions is enabled, and OnRefreshListener receives those gestures.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.setOnRefreshListener(new OnRefreshListener(this));

		advertImage = (ImageView) findViewById(R.id.grab_coupons_ad_image);
		listView = (ListView) findViewById(R.id.grab_coupons_top_listview);
		gridView = (GridView) findViewById(R.id.grab_coupons_gridview);
		typeFilterText = (TextView) findViewById(R.id.grab_coupons_type_filter);
		filterLayout = (LinearLayout) findViewById(R.id.grab_coupons_filter_layout);
		amountFilterText = (TextView) findViewById(R.id.grab_coupons_amount_filter_text);
		sortFilterText = (TextView) findViewById(R.id.grab_coupons_sort_filter_text);
		// 全部
		allTabText = (TextView) findViewById(R.id.grab_coupons_all_text);

		// 绑定事件监听器
		clickListener = new GrabCouponsActivity$ClickListener(this);
		// One listener serves all four tabs and dispatches on the view id.
		allTabText.setOnClickListener(clickListener);
		typeFilterText.setOnClickListener(clickListener);
		amountFilterText.setOnClickListener(clickListener);
		sortFilterText.setOnClickListener(clickListener);
		// 设置Text属性
		setCompoundIconText(R.string.icon_arrow_down, typeFilterText, 12, R.color.font_grey);
		setCompoundIconText(R.string.icon_arrow_down, amountFilterText, 12, R.color.font_grey);
		setCompoundIconText(R.string.icon_sort_price, sortFilterText, 12, R.color.font_grey);
		allTabText.setTextColor(resources.getColor(R.color.bright_red));

		imageLoader = ConfigManager.imageLoader;
		advertImageOptions = ToastUtils.getDisplayOptions(2130837601);

		couponDb = new UrlMappingDao(this);
		urlMappings = couponDb.findAll();

		// 广告栏
		loadAdvert();

		// Top优惠卷
		topCouponAdapter = new TopCouponAdapter(this, topReceiveCoupons);
		// Top coupons go into the list view, and all coupons go into the grid below it.
		listView.setAdapter(topCouponAdapter);
		listView.setOnItemClickListener(new OnTopItemClickListener(this));

		// 全部优惠卷
		couponAdapter = new CouponAdapter(this, receiveCoupons);
		gridView.setAdapter(couponAdapter);
		gridView.setOnItemClickListener(new OnCouponItemClickListener(this));

		CouponFilterVO filter;
		// !!!在这里初始化排序列表条件 2个
		for (int i = 0; i < 2; i++) {
			// Two sort options, both with filter_type 1. Index 0 carries sort DESC and index 1
			// carries ASC. These filter_type values are separate from the tab codes in filterType.
			filter = new CouponFilterVO();
			filter.setFilter_type((byte) 1);
			if (i == 0) {
				filter.setDepiction("金额由高到低");
				filter.setSort("DESC");
			} else {
				filter.setDepiction("金额由低到高");
				filter.setSort("ASC");
			}
			sortFilters.add(filter);
		}
		// !!!在这里初始化金额列表条件 5个
		for (int i = 0; i < 5; i++) {
			// Five amount options with filter_type 2. Index 0 sets is_all and no bounds. Indices 1
			// to 4 carry begin and end amounts 0–49, 50–199, 200–499 and 500–999, the same ranges
			// shown in each depiction.
			filter = new CouponFilterVO();
			filter.setFilter_type((byte) 2);
			if (i == 0) {
				filter.setDepiction("全部");
				filter.setIs_all(true);
			} else if (i == 1) {
				filter.setDepiction("0-49");
				filter.setBegin_amount(0);
				filter.setEnd_amount(49);
			} else if (i == 2) {
				filter.setDepiction("50-199");
				filter.setBegin_amount(50);
				filter.setEnd_amount(199);
			} else if (i == 3) {
				filter.setDepiction("200-499");
				filter.setBegin_amount(200);
				filter.setEnd_amount(499);
			} else if (i == 4) {
				filter.setDepiction("500-999");
				filter.setBegin_amount(500);
				filter.setEnd_amount(999);
			}
			amountFilters.add(filter);
		}
		// !!!在这里初始化类型列表条件 3个
		for (int i = 0; i < 3; i++) {
			// Three type options with filter_type 3, carrying coupon_type 1, 2 and 5.
			filter = new CouponFilterVO();
			filter.setFilter_type((byte) 3);
			if (i == 0) {
				filter.setDepiction("优惠券");
				filter.setCoupon_type((byte) 1);
			} else if (i == 1) {
				filter.setDepiction("邮资卡");
				filter.setCoupon_type((byte) 2);
			} else {
				filter.setDepiction("优惠码");
				filter.setCoupon_type((byte) 5);
			}
			typeFilters.add(filter);
		}

		// 默认为全部优惠卷
		filterType = TAB_ALL;
		// The adapters and filter lists are already set up before this first load, so a cached
		// page can be shown at once. The empty request has no filter, so the cache for page 1 is
		// eligible.
		couponRequest = new CouponListReq();
		loadCoupons(couponRequest, false);
	}

	public final void loadAdvert() {
		// Advert JSON cached under the purpose grab_coupons_advert is shown at once if it parses.
		// A missing or unparseable entry just skips this step.
		CommonVo commonVo = ApplicationMain.getCommonVoByPurpose(
				"grab_coupons_advert", false);
		if (commonVo != null) {
			AdvertResp advertResp = (AdvertResp) JsonUtils.fromJson(
					commonVo.getContent(), new AdvertTypeToken(this).getType());
			if (advertResp != null) {
				showAdvert(advertResp);
			}
		}

		// The network request is sent whether or not a cached advert was shown.
		AdvertApi.requestAdvert(advertGroupKey, this,
				new AdvertResponseCallback(this));
	}

	/**
	 * Needs at least one position with at least one content entry; otherwise nothing is shown.
	 * The image and the click target both come from that first entry.
	 */
	private void showAdvert(AdvertResp advertResp) {
		if (advertResp.getGrab_coupons_group() == null
				|| advertResp.getGrab_coupons_group().getPositions() == null
				|| advertResp.getGrab_coupons_group().getPositions().isEmpty()
				|| advertResp.getGrab_coupons_group().getPositions().get(0).getPosition() == null
				|| advertResp.getGrab_coupons_group().getPositions().get(0).getPosition().getContents() == null
				|| advertResp.getGrab_coupons_group().getPositions().get(0).getPosition().getContents().isEmpty()) {
			return;
		}
		final String url = ((AdvertResp.Advert_group.AdvertList.Advert.Content) ((AdvertResp.Advert_group.AdvertList) advertResp
				.getGrab_coupons_group().getPositions().get(0)).getPosition()
				.getContents().get(0)).getContent().getLogo_rsurl();
		final String detailUrl = ((AdvertResp.Advert_group.AdvertList.Advert.Content) ((AdvertResp.Advert_group.AdvertList) advertResp
				.getGrab_coupons_group().getPositions().get(0)).getPosition()
				.getContents().get(0)).getContent().getFunction_url();
		// Each call sets a new click listener, so the image always opens the function URL of the
		// advert shown last.
		imageLoader.displayImage(url, advertImage, advertImageOptions);
		advertImage.setOnClickListener(new GrabCouponsActivity$AdvertClickListener(this,
				detailUrl));

	}

	/**
	 * Request shared with the ClickListener, which replaces it with a new unfiltered one when the
	 * all tab is chosen.
	 */
	CouponListReq couponRequest;

	private void loadCoupons(CouponListReq request, boolean isMore) {
		// Pages hold ten items. Example: with pageNo 2, isMore true requests page 3, and isMore
		// false requests page 1 from any page.
		request.setPage_size(10);
		if (isMore) {
			pageNo = pageNo + 1;
		} else {
			pageNo = 1;
		}
		request.setPage_no(pageNo);

		// 读取缓存
		CommonVo commonVo = ApplicationMain.getCommonVoByPurpose(
				"grab_coupons_page_" + pageNo, false);
		// Each page has its own cache entry, such as grab_coupons_page_2 for the second page. A
		// cached page is applied first when no filter is set, and the network request below is
		// sent either way.
		if (commonVo != null && request.getBegin_amount() == null
				&& request.getEnd_amount() == null && request.getCoupon_type() == null
				&& request.getSort() == null) {
			CouponListResp couponResp = (CouponListResp) JsonUtils.fromJson(
					commonVo.getContent(), new CouponTypeToken(this).getType());
			// If the cached JSON does not parse, nothing from the cache is shown and the refresh
			// indicator is left for the network response.
			if (couponResp != null) {
				List<CouponListResp.TopReceiveCouponList> tempTop = couponResp
						.getTop_receive_coupons();
				if (tempTop != null) {
					// Loading more appends after earlier pages. A fresh load clears and refills in
					// place, so the adapters keep their list.
					if (isMore) {
						topReceiveCoupons.addAll(tempTop);
					} else {
						topReceiveCoupons.clear();
						topReceiveCoupons.addAll(tempTop);
					}
				}
				List<CouponListResp.ReceiveCouponList> tempCoupons = couponResp
						.getReceive_coupons();
				if (tempCoupons != null) {
					if (isMore) {
						receiveCoupons.addAll(tempCoupons);
					} else {
						receiveCoupons.clear();
						receiveCoupons.addAll(tempCoupons);
					}
				}
				// Both adapters are notified and the pull indicator is ended even if the cached
				// response held only one of the two lists.
				topCouponAdapter.notifyDataSetChanged();
				couponAdapter.notifyDataSetChanged();
				scrollView.onRefreshComplete();
			}
		}
		// 从网络请求数据
		CouponResponseCallback callback = new CouponResponseCallback(this, isMore);

		// 设置请求参数
		Map<String, String> params = new HashMap<String, String>();
		// Only non-null request fields become parameters. Example: the first unfiltered load from
		// onCreate sends page_no 1 and page_size 10, plus member_id or supplier_store_id only if
		// the request holds them.
		if (request.getMember_id() != null)
			params.put("member_id", request.getMember_id().toString());
		if (request.getSupplier_store_id() != null)
			params.put("supplier_store_id", request.getSupplier_store_id()
					.toString());
		if (request.getBegin_amount() != null)
			params.put("begin_amount", request.getBegin_amount().toString());
		if (request.getEnd_amount() != null)
			params.put("end_amount", request.getEnd_amount().toString());
		if (request.getCoupon_type() != null)
			params.put("coupon_type", request.getCoupon_type().toString());
		if (request.getSort() != null)
			params.put("sort", request.getSort());
		if (request.getPage_no() != null)
			params.put("page_no", request.getPage_no().toString());
		if (request.getPage_size() != null)
			params.put("page_size", request.getPage_size().toString());

		// The request goes to the service method selretix.app.coupon.type.list with this activity
		// as context. It is sent even when a cached page was already applied.
		ApiClient.request("selretix.app.coupon.type.list",
				params, this, callback);
	}
}
