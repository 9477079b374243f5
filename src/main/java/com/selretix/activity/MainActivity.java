/*
 * Home screen of the app, built on a sliding-menu activity whose left panel holds the user bar and
 * shortcut buttons and whose centre page holds a banner, a navigation row and three product
 * columns. onCreate starts and binds the message service, wires the views, then fires the
 * home-content, store, version, team and one-time device-info requests. getIndexContent parses the
 * home response into columns and hands each column to an init method by its column code; those
 * methods load images and attach the click targets. The first item of the second column drives a
 * once-a-second countdown held in shared fields and stepped by a Handler-posted runnable. Pushed
 * chat messages arrive through the service callback and are forwarded on the UI thread to other
 * open screens through their static instance fields.
 */
package com.selretix.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.R;
import com.selretix.activity.account.MyAccountActivity;
import com.selretix.activity.customermg.CustomerActivity;
import com.selretix.activity.message.MemberTalkRecordActivity;
import com.selretix.activity.message.MessageManageActivity;
import com.selretix.activity.myorder.MyOrderActivity;
import com.selretix.activity.myorder.MyShopCartActivity;
import com.selretix.activity.promotion.PromotionActivity;
import com.selretix.activity.setting.SettingActivity;
import com.selretix.activity.store.MyStoreActivity;
import com.selretix.activity.supplymarket.GoodsListActivity;
import com.selretix.adapter.BannerAdapter;
import com.selretix.common.GlobalVal;
import com.selretix.intf.CmsIntf;
import com.selretix.intf.MemberIntf;
import com.selretix.intf.ShopIntf;
import com.selretix.intf.ToolsIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.cms.AppIndexColumn;
import com.selretix.model.cms.AppIndexColumnContent;
import com.selretix.model.store.Store;
import com.selretix.service.MessageService;
import com.selretix.upgrade.UpgradeUtils;
import com.selretix.utils.ImageUtils;
import com.selretix.utils.PhoneUtils;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;
import com.selretix.view.BannerGallery;
import com.selretix.view.CircleImageView;
import com.selretix.xutils.BitmapHelp;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends SlidingActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Static handle to the running home screen, assigned in onCreate so other screens can reach
	 * it; onDestroy does not clear it.
	 */
	public static MainActivity instance = null;
	
	/**
	 * Only used to turn a pushed message's JSON text into a Map in the service callback.
	 */
	private static final Gson gson = new GsonBuilder().create();

	private SlidingMenu sm;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
	 * the first press always gets the toast, because the current time minus 0 is far above 2000.
	 */
	private long exitTime = 0;
	private Button btnLeft;
	private Button btnRight;
	private ImageButton btnSetting;
	private ImageButton btnMessage;
	private ImageButton btnMyStore;
	private ImageButton btnMyOrders;
	private ImageButton btnClientMgr;
	private ImageButton btnSaleStatis;
	private ImageButton btnMyIncome;
	private ImageButton btnSaleMgr;
	private ImageButton btnOnlineQQ;
	private ImageButton btnGoodsMarket;
	private ImageButton btnTop1;
	private ImageButton btnTop2;
	private ImageButton btnTop3;
	private ImageView game1img1;
	private ImageView game1img2;
	private ImageView game1img3;
	private ImageView game1img4;
	private ImageView game2img1;
	private ImageView game2img2;
	private ImageView game2img3;
	private ImageView game3img1;
	private ImageView game3img2;
	private ImageView game3img3;
	private ImageView game3img4;
	private ImageView game3img5;
	private ImageView game3img6;
	private RelativeLayout rlGame1Title;
	private RelativeLayout rlGame2Title;
	private RelativeLayout rlGame3Title;
	private RelativeLayout rlThisTime;
	private RelativeLayout rlNextTime;
	private LinearLayout layoutPoint;

	private ProgressBar progress;
	private TextView tvTitle;
	private TextView tvUserBar;
	private TextView tvGame1Title;
	private TextView tvGame2Title;
	private TextView tvGame3Title;
	private ImageView ivGame1TitleRight;
	private ImageView ivGame2TitleRight;
	private ImageView ivGame3TitleRight;
	private Button btnMarketEntrance;
	private LinearLayout llGame3Tags;
	private TextView tvLeftTime;

	private CircleImageView storeLogoView;

	private Store store;

	/**
	 * Items of the three product columns, appended as each item is bound; getIndexContent clears
	 * the first two lists at the start of each fetch.
	 */
	private List<AppIndexColumnContent> game1ItemList = new ArrayList<AppIndexColumnContent>();
	private List<AppIndexColumnContent> game2ItemList = new ArrayList<AppIndexColumnContent>();
	private List<AppIndexColumnContent> game3ItemList = new ArrayList<AppIndexColumnContent>();

	private Handler mHandler = new Handler();
	/**
	 * Countdown state: totalSecond is the number of seconds left until the first item of the
	 * second column ends, and the four left fields are that value split into days, hours, minutes
	 * and seconds, recomputed on every tick.
	 */
	private long totalSecond = 0;
	private long leftSecond = 0;
	private long leftMinute = 0;
	private long leftHour = 0;
	private long leftDay = 0;

	/**
	 * Filled by checkIsTeam; a value of "1" together with a non-empty teamUrl makes the
	 * sales-management button open that URL instead of PromotionActivity.
	 */
	private String isTeam = "0";
	private String teamUrl = "";

	private BitmapUtils bitmapUtils;
	/**
	 * Display options for the store logo, built in findViews, so setStoreLogo and getStoreInfo
	 * depend on findViews having already run.
	 */
	public DisplayImageOptions options;

	private ImageLoader imageLoader;

	private String phone;
	
	private PullToRefreshScrollView refreshScrollView;
	
	private BannerGallery galleryBanner;

	private List<AppIndexColumnContent> bannerList = new ArrayList<AppIndexColumnContent>();

	private WebView wvChat;
	
	private BannerAdapter adapterBanner;
	
	/**
	 * Raw position of the banner item selected last; -1 means nothing has been selected yet, so
	 * there is no previous dot to reset.
	 */
	private int preIndex = -1;
	
	/**
	 * Same intent is used to start, bind and stop the message service, so all three calls refer to
	 * the same service.
	 */
	private Intent messageIntent ;
	private MessageService.IService messageService;
	
	/**
	 * On connect, the binder is cast to the service interface and a push callback is registered on
	 * it; on disconnect only the reference is cleared.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
			public void onServiceConnected(ComponentName className, IBinder service) {
				messageService = (MessageService.IService) service;
				// The callback does its work inside runOnUiThread because it shows toasts and
				// calls into other activities' views.
				messageService.setServiceCallback(new MessageService.ServiceCallback(){
					@Override
					public void onPushMessage(final String data) {
						LogUtils.d("callme:"+MainActivity.this.toString());
						
						runOnUiThread(new Runnable(){
							@Override
							public void run() {
								// The payload is a JSON object read into a Map; talk_content is
								// URL-encoded text decoded as UTF-8, so for example "a+b%21" is
								// shown as "a b!".
								Map<String, Object> msg = gson.fromJson(data, Map.class);
								
								String talk_content = (String) msg.get("talk_content");
								try {
									SysUtils.ToastShort("亲，您有新消息: " + URLDecoder.decode(talk_content, "UTF-8"));
									
									// When the chat record screen is open, the whole message map
									// is appended to it.
									if(MemberTalkRecordActivity.instance!=null) {
										MemberTalkRecordActivity.instance.addBuyerMessage(msg);
									}
									
									// 刷新消息管理里面的消息
									if(MessageManageActivity.instance!=null) {
										// The message list reloads only when its current tab
										// column is "0": it goes back to page 1, reloads without
										// extra loading flags, and the application's new-message
										// count is reset to 0.
										String tabColumn = MessageManageActivity.instance.getCurTabColumn();
										if("0".equals(tabColumn)) {
											MessageManageActivity.instance.setCurPageNo(1);
											MessageManageActivity.instance.onLoadData(false,false);
											AndroidApplication.Instance().setNewMsgNum(0);
										}
									}
								} catch (UnsupportedEncodingException e) {
									// Because the toast and the forwarding sit inside the try
									// block, a decode failure skips all of them and is only
									// logged.
									LogUtils.d(e.getMessage());
								}
								
							}
						});
					}
				});
				LogUtils.d(" on serivce connected, count is  " + messageService.getCount());
			}
			public void onServiceDisconnected(ComponentName className) {
				messageService = null;
			}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// startService keeps the service running on its own. The bind call passes flags 0, which
		// does not create the service, so it relies on the startService call just before it.
		messageIntent = new Intent("com.selretix.service.MessageService").setPackage(getPackageName());
		startService(messageIntent);//启动service
		bindService(messageIntent, serviceConnection, 0);//绑定service

		// The left menu layout goes into the sliding panel and the main page becomes the centre
		// view.
		setBehindContentView(R.layout.activity_main_left);// 设置左视图
		setContentView(R.layout.activity_main_center);// 设置中间视图

		// Registering with the application lets its finishActivity and exit calls close this
		// screen together with the others.
		AndroidApplication.Instance().addActivity(this);

		// 实例化滑动菜单对象
		sm = getSlidingMenu();
		// 设置滑动阴影的宽度
		sm.setShadowWidthRes(R.dimen.shadow_width);
		// 设置滑动菜单阴影的图像资源
		sm.setShadowDrawable(R.drawable.shadow);
		// 设置滑动菜单视图的宽度
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 设置渐入渐出效果的值
		sm.setFadeDegree(0.25f);
		// 设置触摸屏幕的模式,这里设置为边缘触摸
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		bitmapUtils = BitmapHelp.getBitmapUtils(this);
		
		// The phone number is read before findViews, because findViews puts it into the user bar.
		phone = SharedUtils.getSharedParams("PHONE", "");
		
		instance = this;

		// findViews has to run before getIndexContent and the other requests, since their
		// callbacks use progress, the image views and the layouts it fills in.
		this.findViews();

		this.getIndexContent(true);

		this.getStoreInfo();
		
		// 检查更新
		UpgradeUtils.checkNewVersion(MainActivity.this, false);
		
		this.checkIsTeam();
		
		//上传app信息
		boolean IS_APP_INFO_NEED_UPLOAD = SharedUtils.getSharedParams("IS_APP_INFO_NEED_UPLOAD", true);
		// The flag defaults to true, so the first launch uploads device info; uploadAppInfo sets
		// it to false only when the server confirms success, so other outcomes retry on the next
		// launch.
		if(IS_APP_INFO_NEED_UPLOAD) {
			this.uploadAppInfo();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		//onCreate方法中进行绑定，此处也要进行解除绑定
		unbindService(serviceConnection);
		// Pending countdown ticks are removed so the runnable stops updating tvLeftTime after the
		// screen is gone; the service is unbound before it is stopped.
		mHandler.removeCallbacks(runnable);
		stopService(messageIntent);
		
		super.onDestroy();
	}

	private void findViews() {
		btnLeft = (Button) findViewById(R.id.btn_user);
		btnRight = (Button) findViewById(R.id.btn_car);
		// The user button is handled by the shared onClick, which toggles the sliding menu; the
		// cart button has its own listener that opens the shopping cart.
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				final Intent shopIntent = new Intent(MainActivity.this, MyShopCartActivity.class);
				startActivity(shopIntent);
			}
		});
		
		progress = (ProgressBar) findViewById(R.id.progress);
		progress.setVisibility(View.VISIBLE);

		// Images are cached in memory and on disk, decoded as RGB_565, show default_img1 while
		// loading or when the URI is empty, and are scaled exactly to the view.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.default_img1).showImageForEmptyUri(R.drawable.default_img1).imageScaleType(ImageScaleType.EXACTLY).build();

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.app_name);

		tvUserBar = (TextView) findViewById(R.id.tv_user_name);
		tvUserBar.setText(phone);

		// This WebView carries the online-chat flow started by the chat button: JavaScript, DOM
		// storage, file access, app cache, plugins and script-opened windows are all enabled for
		// the page it loads.
		wvChat = (WebView) findViewById(R.id.wb_chat);
		// 设置WebView支持JavaScript脚本
        wvChat.getSettings().setJavaScriptEnabled(true);
        wvChat.getSettings().setDomStorageEnabled(true);
        wvChat.getSettings().setAllowFileAccess(true);
        wvChat.getSettings().setAppCacheEnabled(true);
        wvChat.getSettings().setSupportMultipleWindows(true);
	    wvChat.getSettings().setPluginState(WebSettings.PluginState.ON);
	    wvChat.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    wvChat.getSettings().setLoadWithOverviewMode(true);
	    
        // 设置在当前的WebView中加载网页，而不是启动浏览器
        wvChat.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-http URL is rebuilt into a chat app link: the first "uin=" plus digits
                // match is copied into its query, so a URL holding "uin=42&x" gives
                // "...chat_type=crm&uin=42&version=1". With no match the link gets an empty piece,
                // "crm&&version=1". Http URLs load in this same WebView, and returning true in
                // both cases keeps the WebView from navigating on its own.
                if (url != null && !url.toLowerCase().startsWith("http")){
                	Pattern p = Pattern.compile("uin=[0-9]+");
			    	Matcher m = p.matcher(url);
			    	String uin = "";
			    	List<String> list = new ArrayList<String>();
			    	if(m.find()) {
			    		uin = m.group();
			    	}
			    	Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=crm&"+uin+"&version=1");
			    	Context context = wvChat.getContext();
			    	Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
                    try {
                    	// When no installed app can open the link, a toast asks the user to
                    	// install the chat app.
                    	context.startActivity(intent);//启动手机qq   
    				} catch (ActivityNotFoundException e) {
    					SysUtils.ToastShort("请先安装手机QQ");
    				}
                	
    				// Hides the spinner and re-enables the chat button, undoing what onClick set
    				// for the chat case; only this non-http branch does so.
    				progress.setVisibility(View.GONE);
    				btnOnlineQQ.setClickable(true);
    			}else{
        			wvChat.loadUrl(url);
        		}
                return true;
            }
        });
		
		// 设置
		btnSetting = (ImageButton) findViewById(R.id.btn_setting);
		// These buttons all route through the shared onClick switch, keyed on view id.
		btnSetting.setOnClickListener(this);
		// 消息
		btnMessage = (ImageButton) findViewById(R.id.btn_message);
		btnMessage.setOnClickListener(this);
		// 我的店铺
		btnMyStore = (ImageButton) findViewById(R.id.btn_mystore);
		btnMyStore.setOnClickListener(this);
		// 我的订单
		btnMyOrders = (ImageButton) findViewById(R.id.btn_myorders);
		btnMyOrders.setOnClickListener(this);
		// 客户管理
		btnClientMgr = (ImageButton) findViewById(R.id.btn_client_mgr);
		btnClientMgr.setOnClickListener(this);
		// 销售统计
		btnSaleStatis = (ImageButton) findViewById(R.id.btn_sale_statistcs);
		btnSaleStatis.setOnClickListener(this);
		// 我的收益
		btnMyIncome = (ImageButton) findViewById(R.id.btn_my_income);
		btnMyIncome.setOnClickListener(this);
		// 促销管理
		btnSaleMgr = (ImageButton) findViewById(R.id.btn_sale_mgr);
		btnSaleMgr.setOnClickListener(this);
		// 在线QQ
		btnOnlineQQ = (ImageButton) findViewById(R.id.btn_my_wechat_pay);
		btnOnlineQQ.setOnClickListener(this);
		// 货源市场
		btnGoodsMarket = (ImageButton) findViewById(R.id.btn_goods_market);
		btnGoodsMarket.setOnClickListener(this);

		storeLogoView = (CircleImageView) findViewById(R.id.login_layout_logo_img);
		storeLogoView.setOnClickListener(this);

		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.sv);
		refreshScrollView.setOnRefreshListener(this);
		// Pull down and pull up both reload the home content through the refresh listener methods;
		// overscroll-triggered refresh is turned off.
		refreshScrollView.setPullToRefreshOverScrollEnabled(false);
		
		// Until initIndexNav replaces their listeners, taps on these buttons reach onClick, whose
		// switch has no case for them, so they only end the loading state.
		btnTop1 = (ImageButton) findViewById(R.id.btn_top1);
		btnTop1.setOnClickListener(this);
		btnTop2 = (ImageButton) findViewById(R.id.btn_top2);
		btnTop2.setOnClickListener(this);
		btnTop3 = (ImageButton) findViewById(R.id.btn_top3);
		btnTop3.setOnClickListener(this);

		// Selecting a banner moves the highlighted dot; clicking a banner opens that item's URL.
		galleryBanner = (BannerGallery) findViewById(R.id.gallery_banner);
		galleryBanner.setOnItemSelectedListener(this);
		galleryBanner.setOnItemClickListener(this);
	
		layoutPoint = (LinearLayout) findViewById(R.id.layout_point);
		
		tvGame1Title = (TextView) findViewById(R.id.tv_game1_title);
		tvGame2Title = (TextView) findViewById(R.id.tv_game2_title);
		tvGame3Title = (TextView) findViewById(R.id.tv_game3_title);
		ivGame1TitleRight = (ImageView) findViewById(R.id.iv_game1_title_right);
		ivGame2TitleRight = (ImageView) findViewById(R.id.iv_game2_title_right);
		ivGame3TitleRight = (ImageView) findViewById(R.id.iv_game3_title_right);
		tvLeftTime = (TextView) findViewById(R.id.tv_left_time);

		llGame3Tags = (LinearLayout) findViewById(R.id.ll_game3_tags);

		btnMarketEntrance = (Button) findViewById(R.id.btn_market_entrance);
		btnMarketEntrance.setOnClickListener(this);

		// 绑定跳转操作
		rlGame1Title = (RelativeLayout) findViewById(R.id.title_bar1);
		rlGame2Title = (RelativeLayout) findViewById(R.id.title_bar2);
		rlGame3Title = (RelativeLayout) findViewById(R.id.title_bar3);
		
		rlThisTime = (RelativeLayout) findViewById(R.id.rl_this_time);
		rlNextTime = (RelativeLayout) findViewById(R.id.rl_next_time);
		
		imageLoader = ImageLoader.getInstance();

		game1img1 = (ImageView) findViewById(R.id.game1_img_1);
		game1img2 = (ImageView) findViewById(R.id.game1_img_2);
		game1img3 = (ImageView) findViewById(R.id.game1_img_3);
		game1img4 = (ImageView) findViewById(R.id.game1_img_4);

		game2img1 = (ImageView) findViewById(R.id.game2_img_1);
		game2img2 = (ImageView) findViewById(R.id.game2_img_2);
		game2img3 = (ImageView) findViewById(R.id.game2_img_3);

		game3img1 = (ImageView) findViewById(R.id.game3_img_1);
		game3img2 = (ImageView) findViewById(R.id.game3_img_2);
		game3img3 = (ImageView) findViewById(R.id.game3_img_3);
		game3img4 = (ImageView) findViewById(R.id.game3_img_4);
		game3img5 = (ImageView) findViewById(R.id.game3_img_5);
		game3img6 = (ImageView) findViewById(R.id.game3_img_6);
	}

	// 获取首页内容
	private void getIndexContent(final boolean isShowLoading) {
		// Only the first load passes true; pull-to-refresh passes false because the pull view
		// shows its own indicator.
		if (isShowLoading) {
			progress.setVisibility(View.VISIBLE);
		}

		CmsIntf.getIndexContent(MainActivity.this, new XRequestCallBack() {
			@Override
			public void onStart() {
				// Any pending countdown tick is cancelled before the new response arrives, so a
				// reloaded second column starts one fresh countdown chain instead of running two
				// at once.
				game1ItemList.clear();
				game2ItemList.clear();
				mHandler.removeCallbacks(runnable);
			}

			@Override
			public void onSuccess(JSONObject json) {
				// The response holds an app_index_columns array. Each element wraps an
				// app_index_column object whose contents array has elements that each wrap a
				// content object. The column is parsed from the whole object, and its contents
				// list is rebuilt from the wrapped objects and set on it.
				final JSONArray jsonArray = json.getJSONArray("app_index_columns");
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject tempJson = jsonArray.getJSONObject(i).getJSONObject("app_index_column");

					AppIndexColumn column = JSON.parseObject(tempJson.toJSONString(), AppIndexColumn.class);

					JSONArray contentJsonArray = tempJson.getJSONArray("contents");

					List<AppIndexColumnContent> contentList = new ArrayList<AppIndexColumnContent>();

					// A missing contents array leaves an empty list, so every init method receives
					// a non-null contents list.
					if (contentJsonArray != null) {
						for (int j = 0; j < contentJsonArray.size(); j++) {
							JSONObject contentJson = contentJsonArray.getJSONObject(j);
							AppIndexColumnContent content = contentJson.getObject("content", AppIndexColumnContent.class);
							contentList.add(content);
						}
					}

					column.setContents(contentList);

					String columnCode = column.getColumnCode();
					// Unknown column codes are ignored. A code that appears twice runs its init
					// method twice, and the later column overwrites the images and listeners.
					if ("app_index_banner".equals(columnCode)) {
						initIndexBanner(column);
					} else if ("app_index_nav".equals(columnCode)) {
						initIndexNav(column);
					} else if ("app_index_game_1".equals(columnCode)) {
						initIndexGame1(column);
					} else if ("app_index_game_2".equals(columnCode)) {
						initIndexGame2(column);
					} else if ("app_index_game_3".equals(columnCode)) {
						initIndexGame3(column);
					}
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// This hides the central spinner; onFinish hides it again and ends a pull refresh
				// in progress, so the pull header does not stay open.
				progress.setVisibility(View.GONE);
				SysUtils.ToastShort("获取首页内容失败");
			}

			@Override
			public void onFinish() {
				progress.setVisibility(View.GONE);
				if(refreshScrollView.isRefreshing()) {
					refreshScrollView.onRefreshComplete();
				}
			}
		});
	}

	private void initIndexBanner(AppIndexColumn column) {
		if (column != null) {
			// The banner list field is replaced by the new contents and the adapter is recreated.
			// The dots are rebuilt before selecting item 0, so onItemSelected finds a dot for that
			// position.
			bannerList = column.getContents();
			if (bannerList != null) {
				adapterBanner = new BannerAdapter(this, bannerList);
				galleryBanner.setAdapter(adapterBanner);
				initPoint(bannerList);
				//设置默认选中的项
				if (bannerList != null && bannerList.size() != 0) {
					galleryBanner.setSelection(0);
				}
			}
		}
	}
	
	/**
	 * Adds one unselected dot per banner item with 10-pixel side margins; onItemSelected later
	 * swaps one dot to the selected drawable.
	 */
	private void initPoint(List<AppIndexColumnContent> bannerList) {
		if (bannerList != null) {
			layoutPoint.removeAllViews();
			for (int i = 0; i < bannerList.size(); i++) {
				ImageView imageView = new ImageView(this);

				imageView.setBackgroundResource(R.drawable.indicator);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				layoutParams.leftMargin = 10;
				layoutParams.rightMargin = 10;

				layoutPoint.addView(imageView, layoutParams);
			}
		}
	}

	/**
	 * The first three contents go to the three top buttons, each loading its resized logo and
	 * opening its click URL when tapped; any further items are ignored.
	 */
	private void initIndexNav(AppIndexColumn column) {
		if (column != null) {
			List<AppIndexColumnContent> contentList = column.getContents();
			if (contentList != null) {
				for (int i = 0; i < contentList.size(); i++) {
					AppIndexColumnContent content = contentList.get(i);
					String logoUrl = content.getLogoRsurl();
					
					String tempClickUrl;
					
					if(i==0) {
						SharedUtils.getSharedParams("ACCESSTOKEN", "");
						if(content!=null && content.getClickUrl()!=null) {
							if(!content.getClickUrl().contains("?")) {
							}
						}
						tempClickUrl = content.getClickUrl();
					}else{
						tempClickUrl = content.getClickUrl();
					}
					
					// Final copy so each listener keeps the URL of its own item rather than the
					// loop variable.
					final String clickUrl = tempClickUrl;

					switch (i) {
						case 0:
							logoUrl = ImageUtils.changePictPixel(logoUrl, this);
							bitmapUtils.display(btnTop1, logoUrl);
							btnTop1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
								}
							});
							break;
						case 1:
							logoUrl = ImageUtils.changePictPixel(logoUrl, this);
							bitmapUtils.display(btnTop2, logoUrl);
							btnTop2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");	
								}
							});
							break;
						case 2:
							logoUrl = ImageUtils.changePictPixel(logoUrl, this);
							bitmapUtils.display(btnTop3, logoUrl);
							btnTop3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
								}
							});
							break;
						default:
							break;
					}
				}
			}
		}
	}

	/**
	 * For this column, the "more" link comes from the first item's remark1 instead of the column's
	 * more URL. An empty link hides the arrow, but the title bar still gets a click listener. Up
	 * to four items fill the four images; further items are only added to game1ItemList.
	 */
	private void initIndexGame1(AppIndexColumn column) {
		if (column != null) {
			List<AppIndexColumnContent> contentList = column.getContents();
			if (contentList != null && contentList.size() != 0) {
				//更多中的clickUrl可从第一个content中remark1获得
				AppIndexColumnContent tempContent = contentList.get(0);
				final String moreUrl = tempContent.getRemark1();
				if(TextUtils.isEmpty(moreUrl)) {
					ivGame1TitleRight.setVisibility(View.GONE);
				}else{
					ivGame1TitleRight.setVisibility(View.VISIBLE);
				}
				rlGame1Title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SysUtils.jumpToOtherPage(MainActivity.this, moreUrl, "", "");
					}
				});
				
				String title = column.getColumnName();
				tvGame1Title.setText(title);
				
				
				for (int i = 0; i < contentList.size(); i++) {
					AppIndexColumnContent content = contentList.get(i);
					game1ItemList.add(content);

					String logoUrl = content.getLogoRsurl();
					final String clickUrl = content.getClickUrl();
					if (i == 0) {
						game1img1.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game1img1, logoUrl);
						game1img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 1) {
						game1img2.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game1img2, logoUrl);
						game1img2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 2) {
						game1img3.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game1img3, logoUrl);
						game1img3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 3) {
						game1img4.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game1img4, logoUrl);
						game1img4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Item 0 drives the countdown and the current-session row, and the last item drives the
	 * next-session row. Items 1 to 3 fill the three images, but only when their logo URL is
	 * non-empty; only such items are added to game2ItemList.
	 */
	private void initIndexGame2(AppIndexColumn column) {
		if (column != null) {
			String title = column.getColumnName();
			final String moreUrl = column.getMoreUrl();
			if(TextUtils.isEmpty(moreUrl)) {
				ivGame2TitleRight.setVisibility(View.GONE);
			}else{
				ivGame2TitleRight.setVisibility(View.VISIBLE);
			}
			rlGame2Title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SysUtils.jumpToOtherPage(MainActivity.this, moreUrl, "", "");
				}
			});
			
			tvGame2Title.setText(title);
			List<AppIndexColumnContent> contentList = column.getContents();
			for (int i = 0; i < contentList.size(); i++) {
				AppIndexColumnContent content = contentList.get(i);

				String logoUrl = content.getLogoRsurl();
				final String clickUrl = content.getClickUrl();
				// 第一项显示剩余时间，最后一项绑定下一场的跳转
				if (i == 0) {
					// Start and end times are strings of millisecond timestamps compared with
					// Date.getTime; an empty string counts as 0, and Long.valueOf throws on
					// non-numeric text.
					Long startTime = 0l;
					if(!TextUtils.isEmpty(content.getStartTime())) {
						startTime = Long.valueOf(content.getStartTime());
					}
					Long endTime = 0l;
					if(!TextUtils.isEmpty(content.getEndTime())) {
						endTime = Long.valueOf(content.getEndTime());
					}
					
					Date now = new Date();
					long nowTime = now.getTime();
					//计算剩余时间，单位s
					if(startTime-nowTime>0) {
						tvLeftTime.setText("未开始");
					}else if(nowTime-endTime>0) {
						tvLeftTime.setText("已结束");	
					}else{
						// Worked example: 90061000 ms left gives totalSecond 90061, then leftDay 1
						// (86400 s), leftHour 90061/3600 = 25 minus 24 = 1, leftMinute 1501 minus
						// 1440 minus 60 = 1, and leftSecond 90061 minus 86400 minus 3600 minus 60
						// = 1, so the text reads 1天1小时1分1秒.
						totalSecond = (endTime-nowTime)/1000;
						leftDay = totalSecond/(24*60*60);
						leftHour = totalSecond/(60*60)-leftDay*24;
						leftMinute = totalSecond/60-leftDay*24*60-leftHour*60;
						leftSecond = totalSecond-leftDay*24*60*60-leftHour*60*60-leftMinute*60;
						tvLeftTime.setText("剩余时间:"+leftDay+"天"+leftHour+"小时"+leftMinute+"分"+leftSecond+"秒");
						// The first tick runs one second later; the runnable then reposts itself.
						mHandler.postDelayed(runnable, 1000);
					}
					
					rlThisTime.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SysUtils.endLoading(progress);
							SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
						}
					});
				}
				// With a single item, i == 0 is also the last index, so the current and next rows
				// open the same URL.
				if (i == contentList.size()-1) {
					rlNextTime.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SysUtils.endLoading(progress);
							SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
						}
					});
				}
				
				/**
				 * 设置商品的内容
				 */
				if (logoUrl != null && !"".equals(logoUrl)) {
					if (i == 1) {
						game2img1.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game2img1, logoUrl);
						game2img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 2) {
						game2img2.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game2img2, logoUrl);
						game2img2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 3) {
						game2img3.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game2img3, logoUrl);
						game2img3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					game2ItemList.add(content);
				}
			}
		}
	}

	/**
	 * The tags string is split into one equal-weight text chip per tag, and the chips share one
	 * layoutParams object. Tapping a chip passes its text to jumpToOtherPage together with the
	 * more URL and "game3". Up to six items fill the six images.
	 */
	private void initIndexGame3(AppIndexColumn column) {
		if (column != null) {
			String title = column.getColumnName();
			String tags = column.getTags();

			tvGame3Title.setText(title);

			List<AppIndexColumnContent> contentList = column.getContents();

			if (contentList != null) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				layoutParams.setMargins(5, 5, 5, 5);
				layoutParams.weight=1.0f;
				
				final String moreUrl = column.getMoreUrl();

				if(TextUtils.isEmpty(moreUrl)) {
					ivGame3TitleRight.setVisibility(View.GONE);
				}else{
					ivGame3TitleRight.setVisibility(View.VISIBLE);
				}

				rlGame3Title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SysUtils.endLoading(progress);
						SysUtils.jumpToOtherPage(MainActivity.this, moreUrl, "", "game3");
					}
				});

				llGame3Tags.removeAllViews();

				// For example, "a,b,c" gives three chips, "a,b," gives two because String.split
				// drops trailing empty pieces, and an empty string gives one empty chip.
				final String[] tagArray = tags.split(",");

				for (int i = 0; i < tagArray.length; i++) {
					final String tag = tagArray[i];
					TextView tv = new TextView(this);
					tv.setLayoutParams(layoutParams);
					tv.setPadding(10, 10, 10, 10);
					tv.setText(tag);
					tv.setTextColor(Color.BLACK);
					tv.setBackgroundColor(getResources().getColor(R.color.R242G242B243));
					tv.setTextSize(12f);
					tv.setGravity(Gravity.CENTER);
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SysUtils.endLoading(progress);
							SysUtils.jumpToOtherPage(MainActivity.this, moreUrl, tag, "game3");
						}
					});
					llGame3Tags.addView(tv);
				}

				for (int i = 0; i < contentList.size(); i++) {
					AppIndexColumnContent content = contentList.get(i);
					game3ItemList.add(content);

					String logoUrl = content.getLogoRsurl();
					final String clickUrl = content.getClickUrl();
					if (i == 0) {
						game3img1.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game3img1, logoUrl);
						game3img1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 1) {
						game3img2.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game3img2, logoUrl);
						game3img2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 2) {
						game3img3.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game3img3, logoUrl);
						game3img3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 3) {
						game3img4.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game3img4, logoUrl);
						game3img4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 4) {
						game3img5.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game3img5, logoUrl);
						game3img5.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
					if (i == 5) {
						game3img6.setTag(clickUrl);
						logoUrl = ImageUtils.changePictPixel(logoUrl, this);
						bitmapUtils.display(game3img6, logoUrl);
						game3img6.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
							}
						});
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// A fresh intent is built per click, and the loading state is ended before the switch, so
		// the menu toggle and the logout dialog end it too.
		final Intent intent = new Intent();
		SysUtils.endLoading(progress);
		switch (v.getId()) {
			case R.id.btn_user:
				sm.toggle();
				break;
			case R.id.login_layout_logo_img:
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setMessage("是否退出登录");
				// Logout confirmation sits on the negative button and cancel on the positive one.
				// Confirming removes the stored login keys, finishes the registered activities
				// through the application and opens LoginActivity.
				alertDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						SharedUtils.removeSharedParam("IS_AUTOLOGIN");
						SharedUtils.removeSharedParam("PHONE");
						SharedUtils.removeSharedParam("PWD");
						SharedUtils.removeSharedParam("ACCESSTOKEN");
						SharedUtils.removeSharedParam("USERNAME");
						SharedUtils.removeSharedParam("MERBERID");

						AndroidApplication.Instance().finishActivity();
						final Intent mainIntent = new Intent(MainActivity.this, LoginActivity.class);
						startActivity(mainIntent);
					}

				});
				alertDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

				alertDialog.show();
				break;
			case R.id.btn_market_entrance:
				intent.setClass(MainActivity.this, GoodsListActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_setting:
				intent.setClass(MainActivity.this, SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_message:
				intent.setClass(MainActivity.this, MessageManageActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_mystore:
				intent.setClass(MainActivity.this, MyStoreActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_myorders:

				intent.setClass(MainActivity.this, MyOrderActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_client_mgr:
				intent.setClass(MainActivity.this, CustomerActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_sale_statistcs:
				final Bundle bundle = new Bundle();
				Intent intentSale = new Intent(MainActivity.this, WebViewActivity.class);
				// The sales statistics page is an HTML file bundled in the app's assets, opened in
				// WebViewActivity with a title and a srcType of "salecount".
				bundle.putString("url", "file:///android_asset/pages/salecount/salecount.html");
				bundle.putString("title", "销售统计");
				bundle.putString("srcType", "salecount");
				intentSale.putExtras(bundle);
				startActivity(intentSale);
				break;
			case R.id.btn_my_income:
				intent.setClass(MainActivity.this, MyAccountActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_sale_mgr:
				// The team page is used only when checkIsTeam has returned "1" and a non-empty
				// URL; otherwise, including before that request answers, promotions open.
				if("1".equals(isTeam) && teamUrl!=null && !"".equals(teamUrl)) {
					intent.setClass(MainActivity.this, WebViewActivity.class);
					final Bundle data = new Bundle();
					data.putString("url", teamUrl);
					data.putString("title", "我的团队");
					intent.putExtras(data);
					startActivity(intent);
				}else{
					intent.setClass(MainActivity.this, PromotionActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.btn_my_wechat_pay:
				// Starts the chat page in wvChat, shows the spinner and disables this button; both
				// are undone only when the page navigates to a non-http URL in
				// shouldOverrideUrlLoading.
				wvChat.loadUrl("http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=1234567890");
				progress.setVisibility(View.VISIBLE);
				btnOnlineQQ.setClickable(false);
				break;
			case R.id.btn_goods_market:
				intent.setClass(MainActivity.this, GoodsListActivity.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The launch extra "finish" closes this screen, and "update" runs a version check with
		// true where onCreate passes false. checkIsTeam runs in every case, including after
		// finish.
		String launch = intent.getStringExtra("launch");
		if ("finish".equals(launch)) {
			this.finish();
		} else if ("update".equals(launch)) {
			// 检查更新
			UpgradeUtils.checkNewVersion(MainActivity.this, true);
		}
		
		checkIsTeam();
	}

	/**
	 * 检测是否有团队
	 */
	private void checkIsTeam() {
		// A failed request is ignored, so isTeam and teamUrl keep their earlier values. The icon
		// switches to the team icon only on "1" and is not switched back.
		MemberIntf.checkIsTeam(this, new XRequestCallBack() {
			@Override
			public void onSuccess(final JSONObject json) {
				isTeam = json.getString("is_team");
				teamUrl = json.getString("url");
				//如果已经开通团队，修改icon
				if(isTeam!=null && "1".equals(isTeam)){
					btnSaleMgr.setImageDrawable(getResources().getDrawable(R.drawable.icon_myteam));
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {

			}
		});
	}
	
	/**
	 * 上传app信息
	 */
	private void uploadAppInfo() {
		String os_type = "1"; //1-android
		String os_version = "android" + PhoneUtils.getSystemVersion();
		String imei = PhoneUtils.getIMEI(this);
		String model = PhoneUtils.getPhoneModel();
		// Resolution is sent as width*height, for example "1080*1920"; the version number and name
		// are sent as strings, the name prefixed with "v".
		String resolution = PhoneUtils.getScreenWidth(this) + "*" + PhoneUtils.getScreenHeight(this);
		String app_version_no = String.valueOf(PhoneUtils.getAppVersionNo(this));
		String app_version_name = "v" + PhoneUtils.getAppVersionName(this);
		String network_type = PhoneUtils.getConnTypeName(this);
		
		ToolsIntf.uploadAppInformation(os_type, os_version, imei, model, resolution, app_version_no, app_version_name, network_type, this, new XRequestCallBack() {
			@Override
			public void onSuccess(final JSONObject json) {
				// getBooleanValue reads a missing is_success as false, so only an explicit true
				// clears the flag; every other outcome keeps the upload pending for the next
				// launch.
				boolean is_success = json.getBooleanValue("is_success");
				if(is_success==true){
					SharedUtils.setSharedParams("IS_APP_INFO_NEED_UPLOAD", false);
				}else{
					SharedUtils.setSharedParams("IS_APP_INFO_NEED_UPLOAD", true);
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SharedUtils.setSharedParams("IS_APP_INFO_NEED_UPLOAD", true);
			}

			@Override
			public void onFinish() {

			}
		});
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms exit the app. Presses at t and t+1500 exit, while a second
		// press at t+2500 shows the toast again and restarts the window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			
			// The service is stopped here because exit() ends all activities; onDestroy unbinds it.
			stopService(messageIntent);
			
			AndroidApplication.Instance().exit();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Dots are picked by position modulo the banner count, so with 3 banners a reported
		// position of 7 lights dot 1. preIndex stores the raw position and is reduced the same way
		// when its dot is reset.
		if(preIndex!= -1){  
            ((ImageView)layoutPoint.getChildAt(preIndex%bannerList.size())).setBackgroundResource(R.drawable.indicator);  
        }  
		((ImageView) layoutPoint.getChildAt(position % bannerList.size())).setBackgroundResource(R.drawable.indicator_s);
        preIndex = position;  
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The item is taken from the current adapter; only a non-empty click URL leads to a jump.
		AppIndexColumnContent content = adapterBanner.getItem(position);
		if(content != null) {
        	String clickUrl = content.getClickUrl();
        	if(clickUrl!=null && !"".equals(clickUrl)) {
        		SysUtils.jumpToOtherPage(MainActivity.this, clickUrl, "", "");
        	}
        }
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Both pull directions reload the whole home page without the central spinner.
		getIndexContent(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		getIndexContent(false);
	}
	
	/**
	 * Each tick subtracts one second, splits the rest as in initIndexGame2 and reposts itself one
	 * second later. Once totalSecond reaches 0 it shows an all-zero time and stops reposting.
	 * Pending ticks are removed at the start of each home fetch and in onDestroy.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if(totalSecond>0) {
				totalSecond--;
				
				leftDay = totalSecond/(24*60*60);
				leftHour = totalSecond/(60*60)-leftDay*24;
				leftMinute = totalSecond/60-leftDay*24*60-leftHour*60;
				leftSecond = totalSecond-leftDay*24*60*60-leftHour*60*60-leftMinute*60;
				tvLeftTime.setText("剩余时间:"+leftDay+"天"+leftHour+"小时"+leftMinute+"分"+leftSecond+"秒");
				
				mHandler.postDelayed(this, 1000);
			}else{
				tvLeftTime.setText("剩余时间:0天0小时0分0秒");
			}
		}
	};

	/**
	 * Public entry for other screens to replace the drawer's store logo; a null or empty URL
	 * leaves the current image.
	 */
	public void setStoreLogo(String logoUrl) {
		if (logoUrl != null && !"".equals(logoUrl)) {
			imageLoader.displayImage(logoUrl, storeLogoView, options);
		}
	}

	public void getStoreInfo() {
		ShopIntf.getStore(MainActivity.this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				try {
					// The store arrives as a JSON string under "store". Its id goes to the
					// application and its logo URL to GlobalVal for use elsewhere; any exception
					// during parsing or display is logged and reported with a generic toast.
					store = JSONObject.parseObject(json.getString("store"), Store.class);
					if (store != null) {
						AndroidApplication.Instance().setStoreId(store.getStore_id());
						String logoUrl = store.getStore_logo_rsurl();
						if (logoUrl != null && !"".equals(logoUrl)) {
							imageLoader.displayImage(logoUrl, storeLogoView, options);
							GlobalVal.gblStoreLogoUrl = logoUrl;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.d("返回结果异常：" + e.getMessage());
					SysUtils.ToastShort("未知异常");
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// Logs the error through the HTTP helper, then tells the user the store info could
				// not be loaded; the logo stays as it was.
				XHttpUtils.printErrorInfo(errorCode, msg);
				SysUtils.ToastShort("获取店铺信息失败");
			}
		});
	}
}
