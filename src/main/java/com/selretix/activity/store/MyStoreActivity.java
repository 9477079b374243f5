/*
 * Shows the seller's own store: a header with its name, address, logo, banner and counts, and a
 * paged, sortable list of the store's goods. Loading is chained: getStoreInfo fetches the store,
 * records storeId and then calls getStoreGoods, so the goods query carries the id from the first
 * response. curPageNo, total and goodsRequestSeq are shared by every goods request. Setting
 * curPageNo to 0 before calling getStoreGoods makes the next response replace the list instead of
 * adding to it. The four tabs pick the sort column and direction or switch to delisted goods, and
 * pull gestures or returns from child screens reload or extend the list.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.selretix.R;
import com.selretix.activity.promotion.PromotionActivity;
import com.selretix.adapter.MyStoreGoodsAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.model.store.Store;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * <h2>我的店铺</h2>
 */
@ContentView(R.layout.activity_mystore)
public class MyStoreActivity extends BaseActivity implements
		OnRefreshListener2<ListView> {

	@ViewInject(R.id.iv_banner)
	private ImageView ivBanner;
	@ViewInject(R.id.mystore_logo)
	private ImageView ivStoreLogo;

	@ViewInject(R.id.btn_mystore_info)
	private RelativeLayout relativeLayout;

	@ViewInject(R.id.tv_store_name)
	private TextView tvStoreName;

	@ViewInject(R.id.tv_store_addr)
	private TextView tvStoreAddr;

	@ViewInject(R.id.tv_goods_num)
	private TextView tvGoodsNum;

	@ViewInject(R.id.tv_yes_sale)
	private TextView tvYesterdaySale;

	@ViewInject(R.id.search_textbox_input)
	private EditText etSearch;

	@ViewInject(R.id.lv)
	private PullToRefreshListView lvGoods;

	@ViewInject(R.id.btn_back)
	private Button btnLeft;

	@ViewInject(R.id.btn_sale_mrg)
	private Button btnRight;

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.no_data_tv)
	private TextView noDataTv;

	@ViewInject(R.id.layout_no_data)
	private LinearLayout noDataLayout;
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	/**
	 * Looked up inside layoutTip when the views are set up; showSorry only changes its visibility.
	 */
	private ImageView ivSorry;

	private LinearLayout layoutTip;

	private MyStoreGoodsAdapter msgAdapter;
	/**
	 * Handed to msgAdapter; pages are appended here, and the list is cleared when a first page is
	 * requested.
	 */
	private List<StoreGoodsResult> goodsList = new ArrayList<StoreGoodsResult>();
	
	private Store store;

	private String storeId;

	/**
	 * Number of pages already appended. A request asks for page curPageNo + 1, so 0 means the next
	 * response starts a fresh list.
	 */
	private int curPageNo = 0;

	private int curPageSize = 10;

	/**
	 * Last total_count reported by the server, compared with curPageNo * curPageSize to decide
	 * whether pull-up stays enabled.
	 */
	private int total = 0;

	/**
	 * Increased by every getStoreGoods call; responses carrying an older number are dropped, so a
	 * slow reply for an old sort cannot overwrite a newer one.
	 */
	private int goodsRequestSeq = 0;

	/**
	 * Both start empty, so loads before any tab click send no sort column or direction.
	 */
	private String curSortColumn = "";

	private String curSortType = "";

	@ViewInject(R.id.tab1)
	private RadioButton btn1LastSaleTime;
	@ViewInject(R.id.tab2)
	private RadioButton btn2SaleCount;
	@ViewInject(R.id.tab3)
	private RadioButton btn3Stock;
	@ViewInject(R.id.tab4)
	private RadioButton btn4SaleOut;

	private static String SORT_LAST_SALE_TIME = "last_sale_time";
	private static String SORT_SALE_COUNT = "sale";
	private static String SORT_STOCK = "leaving_quantity";

	/**
	 * Id of the tab last clicked, used to tell a repeat click, which flips the direction, from a
	 * switch to another tab.
	 */
	private int curRadioBtnId = R.id.tab1;

	/**
	 * Sent as isGetDelisting: "1" only while the fourth tab is active, "0" otherwise.
	 */
	private String curOnSaleOrNot = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("进入我的店铺");
		AndroidApplication.Instance().addActivity(this);
		// Injection must run before initViews, since every annotated view field stays null until
		// then.
		ViewUtils.inject(this);
		initViews();
		initData();
	}

	private void initViews() {
		
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);

		tvTitle.setText(R.string.title_mystore);
		noDataTv.setText("还没有相应的商品");

		etSearch.setHint(R.string.search_hint);
		etSearch.setFocusable(false);

		layoutTip = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.view_tip, null);
		ivSorry = (ImageView) layoutTip.findViewById(R.id.iv_sorry);

		msgAdapter = new MyStoreGoodsAdapter(this, goodsList);

		lvGoods.setAdapter(msgAdapter);
		lvGoods.setOnRefreshListener(this);
		
		
		// 设置按钮文字
		btn1LastSaleTime.setText("上架时间");
		btn2SaleCount.setText("销量");
		btn3Stock.setText("库存");
		btn4SaleOut.setText("已下架");
		
		// 设置按钮tag
		btn1LastSaleTime.setTag(new String[] { SORT_LAST_SALE_TIME, "0" });
		btn2SaleCount.setTag(new String[] { SORT_SALE_COUNT, "0" });
		btn3Stock.setTag(new String[] { SORT_STOCK, "0" });
		btn4SaleOut.setTag(new String[] { SORT_STOCK, "0" });

		// Checking the first tab triggers onRadioGroupChange to color the tabs, but not
		// onRadioButtonClick, so no goods load starts here.
		btn1LastSaleTime.setChecked(true);
	}

	public void initData() {
		getStoreInfo();
	}

	/**
	 * 获取店铺信息
	 */
	public void getStoreInfo() {

		// The spinner stays up through the chained goods request and is ended in its onFinish, or
		// below on a failure or parse error.
		SysUtils.beginLoading(progress);

		ShopIntf.getStore(MyStoreActivity.this, new XRequestCallBack() {

			@Override
			public void onSuccess(JSONObject json) {
				try {
					store = JSONObject.parseObject(json.getString("store"),
							Store.class);

					tvStoreName.setText(store.getStore_name());
					tvStoreAddr.setText(store.getStore_url());
					tvGoodsNum.setText(store.getGoods_count());
					tvYesterdaySale.setText(store
							.getYesterday_goods_sale_count());

					String logoUrl = store.getStore_logo_rsurl();
					if (logoUrl != null && !"".equals(logoUrl)) {
						imageLoader.displayImage(logoUrl,
								ivStoreLogo, options);
					}

					// Without a banner URL from the server a fixed default image is shown, so the
					// banner is visible in both branches.
					String bannerUrl = store.getStore_banner_rsurl();
					if (bannerUrl != null && !"".equals(bannerUrl)) {
						imageLoader.displayImage(
								store.getStore_banner_rsurl(), ivBanner);
						ivBanner.setVisibility(View.VISIBLE);
					} else {
						imageLoader.displayImage(
								"http://img.shop.example/p/mall/v1.1/store/banner.jpg",
								ivBanner);
						
						ivBanner.setVisibility(View.VISIBLE);
						
					}

					// Must be set before getStoreGoods, which sends it as the store filter.
					storeId = store.getStore_id();

					getStoreGoods();

				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.d("返回结果异常：" + e.getMessage());
					SysUtils.ToastShort("未知异常");
					SysUtils.endLoading(progress);
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {

				XHttpUtils.printErrorInfo(errorCode, msg);
				SysUtils.ToastShort("获取店铺信息失败");
				SysUtils.endLoading(progress);
			}

		});

	}

	/**
	 * 获取 店内商品
	 */
	public void getStoreGoods() {

		String keyword = "";
		String pageNo = curPageNo + 1 + "";
		String pageSize = curPageSize + "";
		String isRecommend = "";

		String columnName = curSortColumn;
		String sortType = curSortType;
		String isGetDelisting = curOnSaleOrNot;
		String store_id = storeId;
		String promotionId = null;
		// Captured per request so the callbacks below can check whether they still belong to the
		// newest call.
		final int requestSeq = ++goodsRequestSeq;

		ProductIntf.getStoreGoodsList(keyword, pageNo, pageSize, isRecommend,
				columnName, sortType, isGetDelisting, store_id,
				promotionId, this, new XRequestCallBack() {

					@Override
					public void onStart() {
						// A first-page request empties the list and resets total and the pull mode
						// as soon as it starts, before any data arrives.
						if (curPageNo == 0) {
							lvGoods.setMode(Mode.PULL_FROM_START);
							clearStoreGoodsList();
							total = 0;
							msgAdapter.setDataList(goodsList);
							msgAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onSuccess(JSONObject json) {
						if (requestSeq != goodsRequestSeq) {
							return;
						}

						// Example: a total of 0 on the first page shows the empty-state layout,
						// while a later page with a total of 0 leaves the current rows as they
						// are.
						total = json.getIntValue("total_count");
						
						if (total == 0) {
							if(curPageNo == 0){
								
								noDataLayout.setVisibility(View.VISIBLE);
							}
						} else {
							noDataLayout.setVisibility(View.GONE);
							JSONArray goodsJArray = json
									.getJSONArray("store_goods_results");

							// A missing array ends here without counting the page, so the same
							// page is requested again on the next pull-up.
							if (goodsJArray == null) {
								return;
							}

							// Counted only when items are about to be appended, which keeps
							// curPageNo equal to the number of pages in goodsList.
							curPageNo++;

							for (int i = 0; i < goodsJArray.size(); i++) {
								goodsList.add(goodsJArray.getJSONObject(i)
										.getObject("store_goods_result",
												StoreGoodsResult.class));
							}
						}
						msgAdapter.setDataList(goodsList);
						msgAdapter.notifyDataSetChanged();

					}

					@Override
					public void onFinish() {
						if (requestSeq != goodsRequestSeq) {
							return;
						}
						lvGoods.onRefreshComplete();
						SysUtils.endLoading(progress);
						// With pageSize 10 and total 25, after page 3 we have 30 >= 25, so only
						// pull-down remains. With total 20 after page 2, 20 >= 20 is true, so
						// pull-up is disabled too. The "last page" toast appears only when more than
						// one page was loaded.
						if (curPageNo * curPageSize >= total) {
							lvGoods.setMode(Mode.PULL_FROM_START);
							if (curPageNo > 1) {
								SysUtils.ToastShort("最后一页");
							}
						} else {
							lvGoods.setMode(Mode.BOTH);
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						if (requestSeq != goodsRequestSeq) {
							return;
						}

						String failedStr = "获取数据失败";
						// Only a failed first page shows the sorry image; a failed later page
						// keeps the rows already shown.
						if (curPageNo == 0) {
							showSorry();
						}
						SysUtils.ToastShort(failedStr);
					}

				});

	}

	@OnClick({ R.id.btn_mystore_info, R.id.btn_sale_mrg,
			R.id.btn_back, R.id.search_textbox_input })
	public void onClick(View v) {

		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.btn_mystore_info:

			intent.setClass(this, StoreMenuActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("store", store);
			intent.putExtras(data);

			// Request code 12201 is matched in onActivityResult to take back the edited store.
			startActivityForResult(intent, 12201);

			break;
		case R.id.search_textbox_input:

			intent.setClass(this, MyGoodsSearchActivity.class);
			startActivity(intent);

			break;

		case R.id.btn_back:
			MyStoreActivity.this.finish();
			break;
		case R.id.btn_sale_mrg:

			intent.setClass(this, PromotionActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}

	}
	@OnClick({R.id.tab1,R.id.tab2,R.id.tab3,R.id.tab4})
	private void onRadioButtonClick(RadioButton rBtn){
		// Read before the repeat check. On a repeat click of the fourth tab it is cleared again
		// and the method returns without reloading.
		curSortColumn = ((String[]) rBtn.getTag())[0]; // 获取tag中的键

		if (curRadioBtnId == rBtn.getId()) {
			LogUtils.d(rBtn.getText().toString() + " 重复点击");
			
			if(rBtn.getId() == R.id.tab4){
				curSortColumn = "";
				return;
			}
			// The direction flips on each repeat click. Example: on the sales tab the first click
			// sends "sale" with "0" and shows a down arrow. A second click finds "0" in the tag,
			// sends "1" with an up arrow and stores {"sale","1"}. A third click goes back to "0".
			String sortType = ((String[]) rBtn.getTag())[1];// 获取tag中的值
			
			if ("0".equals(sortType)) {
				curSortType = "1";
			} else {
				curSortType = "0";
			}
			setDrawable(curSortType, rBtn);

			// 重新设置tag的值
			rBtn.setTag(new String[] { curSortColumn, curSortType });

		} else {
			// Switching tabs always restarts at direction "0", overwriting any direction left in
			// that tab's tag.
			curSortColumn = ((String[]) rBtn.getTag())[0]; // 获取tag中的键
			curSortType = "0"; // 重新设置排序方式为0
			rBtn.setTag(new String[] { curSortColumn, curSortType });

			
			if(rBtn.getId() != R.id.tab4){
				setDrawable(curSortType, rBtn);
				curOnSaleOrNot = "0";
			}else{
				curOnSaleOrNot = "1";
				curSortColumn = "";
			}
			
			curRadioBtnId = rBtn.getId();

		}
		
		LogUtils.d(rBtn.getText().toString() + " 点击");
		
		// Any sort change reloads from the first page.
		curPageNo = 0;
		SysUtils.beginLoading(progress);
		getStoreGoods();
		
	}
	@OnRadioGroupCheckedChange(R.id.sale_mrg_rg)
	private void onRadioGroupChange(RadioGroup g,int index){
		for (int i = 0; i < g.getChildCount(); i++) {
			if(g.getChildAt(i) instanceof RadioButton ){
				RadioButton rBtn = (RadioButton) g.getChildAt(i);
				// The checked tab gets the highlight color. Every other tab gets the plain color
				// and loses its arrow, so only the active tab shows a direction.
				if(rBtn.getId() == g.getCheckedRadioButtonId()){
					rBtn.setTextColor(getResources().getColor(R.color.R227G49B128));
				}else{
					rBtn.setTextColor(getResources().getColor(R.color.R102G102B102));
					rBtn.setCompoundDrawables(null, null, null, null);
				}
			}
		}
	}

	@OnItemClick(R.id.lv)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		StoreGoodsResult goods = null;

		if (goodsList != null && goodsList.size() > 0) {
			// Subtracts one to map the list view position to an index in goodsList. When the list
			// is empty nothing is read, and the goods extra is null.
			goods = goodsList.get(position - 1);
		}

		Intent intent = new Intent();
		Bundle data = new Bundle();
		// Tells the goods menu whether the list currently shows delisted goods, along with the
		// chosen item.
		data.putString("isGetDelisting", curOnSaleOrNot);
		data.putSerializable("goods", goods);
		intent.putExtras(data);
		intent.setClass(this, GoodsMenuActivity.class);
		startActivityForResult(intent, 12202);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// Pull-down restarts at the first page; pull-up below keeps curPageNo and asks for the
		// next page.
		curPageNo = 0;
		getStoreGoods();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		getStoreGoods();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// The edited store comes back under "store". Only the name, logo and banner are refreshed,
		// not the address or counts.
		if (requestCode == 12201
				&& resultCode == 12201) {
			
				store = (Store) intent.getExtras().getSerializable("store");
				LogUtils.d("店铺编辑返回 的结果：" + store);
				tvStoreName.setText(store.getStore_name());
				
				String logoUrl = store.getStore_logo_rsurl();
				String bannerUrl = store.getStore_banner_rsurl();
				if (logoUrl != null && !"".equals(logoUrl)) {
					imageLoader.displayImage(logoUrl,
							ivStoreLogo, options);
				}

				if (bannerUrl != null && !"".equals(bannerUrl)) {
					imageLoader.displayImage(bannerUrl,
							ivBanner, options);
				}
			}
		// Either result code from the goods menu reloads the list from page one.
		if (requestCode == 12202
				&& resultCode == 201) {
			curPageNo = 0;
			getStoreGoods();
		}
		if(requestCode == 12202
				&& resultCode == 12202){
			curPageNo = 0;
			getStoreGoods();
		}

	}

	// 问题页面
	private void showSorry() {
		ivSorry.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 清空店内商品列表
	 */
	private void clearStoreGoodsList() {
		goodsList.clear();

		msgAdapter.setDataList(goodsList);
		msgAdapter.notifyDataSetChanged();
	}


	/**
	 * 设置 箭头
	 * @param sort
	 * @param btn
	 */
	private void setDrawable(String sort,Button btn) {
		Drawable drawable = null;
		// "0" maps to the down arrow and "1" to the up arrow, drawn 20 by 20 at the right of the
		// button.
		if("0".equals(sort)){
			drawable = getResources().getDrawable(R.drawable.icon_down);
		}else if("1".equals(sort)){
			drawable = getResources().getDrawable(R.drawable.icon_up);
		}
		drawable.setBounds(0, 0, 20, 20);
		btn.setCompoundDrawables(null, null, drawable, null);
	}

}
