/*
 * Shows a paged, pull-to-refresh grid of products driven by a set of query fields (keyword,
 * category, sort column and direction, hot-recommend flag, page), which every handler edits before
 * calling onLoadData. onLoadData sends the request through ProductIntf, and its callback either
 * replaces or appends to mDataList before pushing the list into the grid adapter. Categories and
 * recently viewed categories are fetched once at startup and merged by initTypesList into a
 * drop-down PopupWindow list, where picking an entry changes the query and reorders the recent
 * list. The search and category screens are started for a result, and onActivityResult feeds their
 * keyword or category id back into the query.
 */
package com.selretix.activity.supplymarket;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.selretix.R;
import com.selretix.activity.ProductDetailActivity;
import com.selretix.activity.myorder.MyShopCartActivity;
import com.selretix.adapter.GoodsInfoListAdapter;
import com.selretix.adapter.GoodsTypeListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.Category;
import com.selretix.model.product.ProductResult;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**   
 * 货源市场界面
 *   */
@ContentView(R.layout.activity_supplymarket)
public class GoodsListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {

	/**
	 * Sort column values stored in each tab's tag and sent as curSortColumn; the empty string
	 * sends no sort column.
	 */
	private static String SORT_DEFALUT = ""; // 默认排序类型
	private static String SORT_SLAE = "sale"; // 销量排序类型
	private static String SORT_DATE = "date"; // 上架时间排序类型
	private static String SORT_PRICE = "price"; // 价格排序类型

	private List<ProductResult> mDataList = new ArrayList<ProductResult>(); // 产品数据集合
	private GoodsInfoListAdapter mListAdapter = null; // 数据适配器

	@ViewInject(R.id.supplymarket_gridview)
	private PullToRefreshGridView refreshGridView; // 下拉刷新View


	@ViewInject(R.id.tv_title_right_btn)
	private Button titleRightBtn; // 分类下拉按钮

	@ViewInject(R.id.progress)
	private ProgressBar progress; // 进度条

	@ViewInject(R.id.no_data_layout)
	private LinearLayout noDataLayout; // 没有数据显示layout

	@ViewInject(R.id.no_data_tv)
	private TextView noDataTv; // 没有显示信息

	@ViewInject(R.id.search_clear_btn)
	private ImageView searchClearBtn; // 清空搜索按钮

	private PopupWindow popupWindow; // 用于显示分类的PopupWindow
	private GoodsTypeListAdapter groupAdapter; // 分类列表适配器
	private List<Category> types; // 用于显示的分类列表


	@ViewInject(R.id.tab1)
	private RadioButton btn1Defalut;

	@ViewInject(R.id.tab2)
	private RadioButton btn2SaleCount;

	@ViewInject(R.id.tab3)
	private RadioButton btn3New;

	@ViewInject(R.id.tab4)
	private RadioButton btn4Price;

	@ViewInject(R.id.search_textbox_input)
	private EditText etSearch;

	/**
	 * Sort direction "0" or "1", matching the down and up icons in setDrawable; empty until a tab
	 * sets it.
	 */
	private String curSortColumn = ""; // 当前排序类型
	private String curSortType = ""; // 当前排序的方式
	private String curKeyWord = ""; // 搜索的关键字
	private String curGameId = ""; // 当前游戏id
	private String curGameName = ""; // 当前游戏节点名称
	private String curCategroyId = ""; // 当前类别
	private String curIsHotRecommend = ""; // 是否热门推荐

	/**
	 * curPageNo is the last page loaded successfully, while queryPageNo is the page being
	 * requested, so a failed "load more" leaves curPageNo where it was.
	 */
	private int curPageNo = 1; // 当前页数
	private int queryPageNo = 1; // 查询页数
	private int curPageSize = 10; // 当前每页产品数量
	private int curCount = 0; // 当前产品总数量
	private int curRadioBtnId = R.id.tab1; // 当前选中的radio按钮

	@ViewInject(R.id.btn_car)
	Button rightBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化货源市场界面！");
		// initParam must run before initView, which shows curKeyWord, and initView must run before
		// onLoadData, which reads btn1Defalut and fills mListAdapter.
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this); // 注入view和事件
		initParam();
		initView();
		onLoadData(true, false);
		onLoadCategroy();
	}

	/**
	 * 初始化参数
	 */
	private void initParam() {
		String keyword = getIntent().getStringExtra("keyword"); // 获取跳转过来的关键词
		if (keyword != null && !"".equals(keyword)) {
			// Strips the "?from=android" suffix so only the keyword text is searched.
			keyword = keyword.replace("?from=android", "");
			this.curKeyWord = keyword;
		}
	}

	/**
	 * 请求数据
	 * @param isLoading
	 *            控制是否来添加进度条
	 * @param isMoreLoad
	 *            判断是否是加载更多的产品
	 */
	private void onLoadData(final boolean isLoading, final boolean isMoreLoad) {
		if (isLoading) {
			SysUtils.beginLoading(progress);
		}
		// For example, curPageNo 2 with isMoreLoad gives queryPageNo 3; a plain reload asks for
		// curPageNo itself.
		queryPageNo = curPageNo; // 查询页码
		if (isMoreLoad) { // 如果是加载更多则查询下一页数据
			queryPageNo++;
		}
		String tempHotRecommend = curIsHotRecommend;
		// With no hot flag, the default tab, no category and no keyword, as on a fresh start, the
		// request asks for recommended products, while curIsHotRecommend itself stays empty.
		if ("".equals(curIsHotRecommend) && btn1Defalut.isChecked() &&
				"".equals(curCategroyId) && "".equals(curKeyWord)) { // 如果以上条件都满足则为推荐产品
			tempHotRecommend = "1";
		}
		ProductIntf.getPlatformProductList(curKeyWord,
				String.valueOf(queryPageNo), String.valueOf(curPageSize),
				curGameId, curCategroyId, curSortColumn, curSortType,
				tempHotRecommend, this, new XRequestCallBack() {

					@Override
					public void onSuccess(JSONObject json) {
						JSONArray pJar = (JSONArray) json
								.getJSONArray("product_results"); // 当前返回的产品列表
						// total_count is kept so onPullUpToRefresh can tell when the last page has
						// been reached.
						curCount = json.getIntValue("total_count");
						// The page number only advances once the next page has arrived; any other
						// load replaces the whole list.
						if (isMoreLoad) {
							curPageNo++; // 如果是加下一页，则增加页数
						} else {
							mDataList.clear();
						}
						// When the total is zero the list has already been cleared, so the grid
						// empties and page 1 shows the no-data message.
						if (curCount == 0) { // 如果产品总数为零则显示没有数据
							if (queryPageNo == 1) {
								noDataLayout.setVisibility(View.VISIBLE);
								noDataTv.setText("还没有相应的产品");
							}
						} else { // 否则将产品添加到列表中
							noDataLayout.setVisibility(View.GONE);
							for (int i = 0; i < pJar.size(); i++) {
								ProductResult tmpProductResult = pJar
										.getJSONObject(i)
										.getObject("product_result",
												ProductResult.class);
								mDataList.add(tmpProductResult);
							}
						}
						mListAdapter.setDataList(mDataList); // 更新数据
						mListAdapter.notifyDataSetChanged();

					}

					@Override
					public void onFailure(int errorCode, String msg) {
						// On failure mDataList is left unchanged, so the previous results stay
						// visible.
						SysUtils.endLoading(progress);
						if (queryPageNo == 1) { // 如果查询第一页就失败则显示没有相关产品
							noDataLayout.setVisibility(View.VISIBLE);
							noDataTv.setText("还没有相关的产品");
						}
					}

					@Override
					public void onFinish() {
						// Ends the pull gesture as well as the spinner so the grid can be pulled
						// again.
						SysUtils.endLoading(progress);
						refreshGridView.onRefreshComplete();
					}
				});
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		Button leftBtn = (Button) findViewById(R.id.btn_back);
		leftBtn.setVisibility(View.VISIBLE);
		titleRightBtn.setVisibility(View.VISIBLE);

		// This local shadows the injected rightBtn field and refers to the same view id.
		Button rightBtn = (Button) findViewById(R.id.btn_car);
		rightBtn.setVisibility(View.VISIBLE);

		TextView titleTv = (TextView) findViewById(R.id.tv_title);
		titleTv.setText(R.string.supplymarket_title);
		if (curKeyWord != null && !"".equals(curKeyWord)) {
			etSearch.setText(curKeyWord);
		} else {
			etSearch.setHint("请输入产品关键字");
		}
		// Not focusable, so a tap goes to onClick and opens the search screen instead of the
		// keyboard.
		etSearch.setFocusable(false);


		mListAdapter = new GoodsInfoListAdapter(this, mDataList);
		refreshGridView.setAdapter(mListAdapter);

		refreshGridView.setOnRefreshListener(this);
		// 设置排序按钮的tag 默认排序 销量 时间 价格
		btn1Defalut.setTag(new String[] { SORT_DEFALUT, "0" });
		btn2SaleCount.setTag(new String[] { SORT_SLAE, "0" });
		btn3New.setTag(new String[] { SORT_DATE, "0" });
		btn4Price.setTag(new String[] { SORT_PRICE, "0" });
		// setChecked fires the group's checked-change handler for colours but no click, so
		// onRadioButtonClick does not run here.
		btn1Defalut.setChecked(true);
	}

	@Override
	@OnClick({ R.id.btn_car, R.id.btn_back, R.id.category_tv,
			R.id.tv_title_right_btn, R.id.tv_title,R.id.search_textbox_input})
	public void onClick(View v) {
		Intent intent; // 跳转的intent
		switch (v.getId()) {
		case R.id.category_tv:
			Intent categoryIntent = new Intent(this, ProdCategoryActivity.class);
			// Request code 2 is the category screen and 1 is the search screen. onActivityResult
			// tells them apart by requestCode and resultCode.
			startActivityForResult(categoryIntent, 2);
			break;
		case R.id.btn_back: // 关闭
			this.finish();
			break;
		case R.id.tv_title_right_btn: // 右上角分类
		case R.id.tv_title:

			if (popupWindow != null && popupWindow.isShowing()) {// 如果当前的分类列表正在显示，则隐藏
				popupWindow.dismiss();
			} else {
				titleRightBtn.setBackgroundResource(R.drawable.icon_up_nor);
				// The popup is rebuilt on each opening so its list reflects the latest
				// categoryList, readCategoryList and curGameName.
				initmPopupWindowView();
				popupWindow.showAsDropDown(findViewById(R.id.layout_top));
			}
			break;
		case R.id.search_textbox_input: // 打开搜索页面
			intent = new Intent(this, GoodsSearchActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_car:
			Intent shopIntent = new Intent(this, MyShopCartActivity.class);
			startActivity(shopIntent);
		default:
			break;
		}
	}

	/**
	 * 设置按钮右边小图标样式
	 * @param sort  按钮类型默认为无小图标 0为降序 1为升序
	 * @param btn 对应修改组件
	 */
	private void setDrawable(String sort , Button btn) {

		Drawable drawable = null;
		if ("0".equals(sort)) {
			drawable = getResources().getDrawable(R.drawable.icon_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		} else if ("1".equals(sort)) {
			drawable = getResources().getDrawable(R.drawable.icon_up);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}

		// Any sort value other than "0" or "1" leaves drawable null, which removes the icon.
		btn.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * 游戏分类列表子项的单击事件  展示当前游戏下全部产品
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Category category = types.get(position);
		LogUtils.d("dianji:" + category.id);
		// Ids "-1" and "-2" are the header rows added by initTypesList, so tapping them does
		// nothing.
		if ("-1".equals(category.id) || "-2".equals(category.id)) {

		} else {
			// Id "0" is the hot-recommend row at the top of the list.
			if ("0".equals(category.id)) { // 如果分类ID = 0 推荐产品
				clearQuery();

				this.curIsHotRecommend = "1";
				this.curCategroyId = "";
			} else {
				clearQuery();
				this.curCategroyId = category.id;
				curGameName = types.get(position).name;

				//修改记录到最常分类
				List<Category> newCategoryList = new ArrayList<Category>();
				int len = readCategoryList.size();
				if (!readCategoryList.contains(category)) {
					newCategoryList.clear();
					newCategoryList.add(category);
					if (len == 1) {
						newCategoryList.add(readCategoryList.get(0));
					} else if (len >= 2) {
						newCategoryList.add(readCategoryList.get(0));
						newCategoryList.add(readCategoryList.get(1));
					}
				} else {
					newCategoryList.clear();
					newCategoryList.add(category);
					readCategoryList.remove(category);
					for(Category category2 : readCategoryList){
						newCategoryList.add(category2);
					}
				}
				readCategoryList = newCategoryList;
				groupAdapter.notifyDataSetChanged();
			}
			if (popupWindow != null && popupWindow.isShowing()) {

				popupWindow.dismiss();
			}

			// Reloads from page 1 with the new filter, and the sort column and direction stay as
			// they were.
			onLoadData(true, false);
		}
	}

	/**
	 * 初始化游戏列表PopupWindow
	 */
	public void initmPopupWindowView() {

		// 通过layout inflater中的inflate方法获取View对象
		View customView = getLayoutInflater().inflate(
				R.layout.layout_popview_list, null, false);
		// 创建PopupWindow对象，指定宽度和高度
		popupWindow = new PopupWindow(customView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置可以获得焦点
		popupWindow.setFocusable(true);
		// 设置popupWindow以外可触摸，即点击外部的时候消失
		popupWindow.setOutsideTouchable(true);

		// 分类列表
		ListView listView = (ListView) customView.findViewById(R.id.popview_list);
		// initTypesList replaces types, so it has to run before the adapter is built on that list.
		initTypesList();
		groupAdapter = new GoodsTypeListAdapter(this, types);
		listView.setAdapter(groupAdapter);
		listView.setOnItemClickListener(this);
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Restores the down arrow on the title button whenever the popup closes, however
				// it was closed.
				titleRightBtn.setBackgroundResource(R.drawable.icon_down_nor);
			}
		});

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Back to page 1; because isMoreLoad is false, the callback clears the list before
		// refilling it.
		curPageNo = 1;
		onLoadData(false, false);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// With curPageSize 10: page 3 and curCount 30 gives 30 >= 30, so the last page has been
		// reached; page 2 and curCount 25 gives 20 < 25, so page 3 is loaded.
		if (curPageNo * curPageSize >= curCount) {
			SysUtils.ToastShort("已经是最后一页！");
			// The refresh has to be completed here because no request runs to finish it.
			refreshGridView.onRefreshComplete();
			return;
		}
		onLoadData(false, true);
	}

	/**
	 * 排序监听
	 */
	@OnClick({ R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4 })
	private void onRadioButtonClick(RadioButton rBtn) {
		curSortColumn = ((String[]) rBtn.getTag())[0];
		// A repeated tap only matters on the price tab, where it flips the direction; a repeated
		// tap on any other tab returns without reloading.
		if (curRadioBtnId == rBtn.getId()) {
			LogUtils.d(rBtn.getText().toString() + " 重复点击");

			switch (rBtn.getId()) {
			case R.id.tab4:
				// For example, tag direction "0" becomes "1", the up arrow is shown, and the new
				// direction is written back to the tag for the next tap.
				String sortType = ((String[]) rBtn.getTag())[1];
				if ("0".equals(sortType)) {
					curSortType = "1";
				} else {
					curSortType = "0";
				}
				setDrawable(curSortType , rBtn);
				rBtn.setTag(new String[] { curSortColumn, curSortType });
				break;
			default:
				return;
			}
		} else {
			// Switching to a new tab always starts at direction "0", and the price tab shows the
			// down arrow for it.
			curSortColumn = ((String[]) rBtn.getTag())[0];
			curSortType = "0";
			rBtn.setTag(new String[] { curSortColumn, curSortType });
			if (rBtn.getId() == R.id.tab4) {
				setDrawable("0" , rBtn);
			}
			curRadioBtnId = rBtn.getId();

		}
		LogUtils.d(rBtn.getText().toString() + " 点击");
		curPageNo = 1;
		onLoadData(true, false);
	}

	@OnRadioGroupCheckedChange(R.id.radioGroup_menu)
	private void onRadioGroupChange(RadioGroup g, int index) {
		// Highlights the checked tab and strips icons from the others, so the price arrow
		// disappears when another tab is chosen.
		for (int i = 0; i < g.getChildCount(); i++) {
			if (g.getChildAt(i) instanceof RadioButton) {
				RadioButton rBtn = (RadioButton) g.getChildAt(i);
				if (rBtn.getId() == g.getCheckedRadioButtonId()) {
					rBtn.setTextColor(getResources().getColor(
							R.color.R227G49B128));
				} else {
					rBtn.setTextColor(getResources().getColor(
							R.color.R102G102B102));
					rBtn.setCompoundDrawables(null, null, null, null);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.d("返回结果：" + resultCode);
		if (resultCode == RESULT_OK) {
			String keyWord;
			if (data == null) {
				keyWord = "";
			} else {
				keyWord = data.getStringExtra("keyWord");
			}
			// "全部商品" is the catch-all history entry and maps to an empty keyword; any other value,
			// even an empty one, shows the clear button.
			if ("全部商品".equals(keyWord)) {
				keyWord = "";
			} else {
				searchClearBtn.setVisibility(View.VISIBLE);
			}
			etSearch.setText(keyWord);

			// Resets the sort, paging and hot flag for the new keyword, while curCategroyId is
			// kept.
			curSortColumn = "";
			curSortType = "";
			curKeyWord = keyWord;
			curGameId = "";
			curPageNo = 1;
			curPageSize = 10;
			curCount = 0;
			curIsHotRecommend = "";
            btn1Defalut.setChecked(true);
 
			onLoadData(true, false);
 
		}
		// The category screen is checked by request code 2 and result code 0; clearQuery leaves
		// the keyword and sort column as they were.
		if (requestCode == 2 && resultCode == 0) {
				clearQuery();
				this.curCategroyId = data == null ? "" :  data.getStringExtra("categroyId");
				btn1Defalut.setChecked(true);
				onLoadData(true, false);
		}
	}

	/**
	 * categoryList holds every category from the server; readCategoryList holds at most three
	 * recent ones, newest first.
	 */
	private List<Category> categoryList = new ArrayList<Category>();
	private List<Category> readCategoryList = new ArrayList<Category>();

	/**
	 * 加载游戏分类和最近查看类别
	 */
	private void onLoadCategroy() {
		ProductIntf.getCategory(this, new XRequestCallBack() {

			@Override
			public void onSuccess(JSONObject json) {
				// The previous list is only replaced when the server returns a non-empty array.
				JSONArray pJar = (JSONArray) json.getJSONArray("categorys"); // 加载的游戏分类
				if (pJar != null && pJar.size() > 0) {
					categoryList.clear();
					for (int i = 0; i < pJar.size(); i++) {
						Category category = pJar.getJSONObject(i).getObject(
								"category", Category.class);
						categoryList.add(category);
					}
				}
				JSONArray historysJar = (JSONArray) json
						.getJSONArray("historys");
				if (historysJar != null && historysJar.size() > 0) {
					int len = 0;
					// The history is capped at three: five returned entries keep the first three.
					if (historysJar.size() < 3) {
						len = historysJar.size();
					} else {
						len = 3;
					}
					readCategoryList.clear();
					for (int i = 0; i < len; i++) {
						Category history = historysJar.getJSONObject(i)
								.getObject("history", Category.class);
						readCategoryList.add(history);
					}
				}
			}

			// Failures are ignored, so the popup then shows only the fixed rows and whatever was
			// loaded before.
			@Override
			public void onFailure(int errorCode, String msg) {

			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * 产品列表点击事件
	 */
	@OnItemClick(R.id.supplymarket_gridview)
	private void onCategoryItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes mDataList directly, and the tapped product's id goes to the detail
		// screen.
		if (mDataList.get(position) != null) {
			Intent intent = new Intent(this, ProductDetailActivity.class);
			intent.putExtra("id", mDataList.get(position).id);
			intent.putExtra("src", "goodsMarket");
			startActivity(intent);
		}
	}

	/**
	 * 恢复默认查询条件
	 */
	private void clearQuery() {
		// Keyword, category and sort fields are left alone here, so each caller sets those itself.
		curGameId = "";
		curPageNo = 1;
		curPageSize = 10;
		curCount = 0;
		curGameName = "";
		curIsHotRecommend = "";

	}

	/**
	 * 加载分类列表
	 */
	private void initTypesList() {
		// Row order: hot recommend, then the "-1" header with the recent categories if any, then
		// the "-2" header naming curGameName when set, then all categories.
		types = new ArrayList<Category>();
		types.add(new Category("0", "热门推荐", "", null, ""));
		if (readCategoryList != null && readCategoryList.size() > 0) {
			types.add(new Category("-1", "浏览过的分类", "", null, ""));
			types.addAll(readCategoryList);
		}
		if ("".equals(curGameName)) {
			types.add(new Category("-2", "商品分类", "", null, ""));
		} else {
			types.add(new Category("-2", "商品分类(" + curGameName + ")", "", null,
					""));
		}
		types.addAll(categoryList);
	}
	/**
	 * 查询全部商品
	 */
	public void allProduct(){
		clearQuery();
		// Calls dismiss on popupWindow directly, so the popup must already have been built.
		popupWindow.dismiss();
		searchClearBtn.setVisibility(View.GONE);
		etSearch.setText("");
		btn1Defalut.setChecked(true);
		onLoadData(true, false);
	}

	@OnClick(R.id.search_clear_btn)
	private void searchClearBtnClick(View v) {
		// Clears the keyword and sort but keeps curCategroyId, then reloads page 1 with the
		// default tab.
		etSearch.setText("");

		curSortColumn = "";
		curSortType = "";
		curKeyWord = "";
		curGameId = "";
		curPageNo = 1;
		curPageSize = 10;
		curCount = 0;
		btn1Defalut.setChecked(true);
		searchClearBtn.setVisibility(View.GONE);
		onLoadData(true, false);

	}
}
