/*
 * Shows a supplier's goods for one category, or all goods when no category id is passed, in a grid
 * with pull-at-end loading, search, three sort tabs and a single/double column toggle. onCreate
 * reads the member, store, category and name extras, wires one shared click listener and builds
 * the CategoryGoodsReq that later loads reuse and mutate. loadGoods turns the current sortType,
 * orderDir and page into request fields and a parameter map, then sends it through ApiClient with
 * a GoodsListCallback. updateSortTabs keeps the tab colours in step with the sort. Returning from
 * the category picker replaces the request and resets sorting to default.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.BaseActivity;
import com.selretix.adapter.GoodsGridAdapter;
import com.selretix.common.MyGridView;
import com.selretix.common.MyTextView;
import com.selretix.net.ApiClient;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.pullrefresh.PullToRefreshScrollView;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.CategoryGoodsReq;
import com.selretix.vo.response.CategoryGoodsResp$MyGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCategoryListActivity extends BaseActivity {

    /**
     * Package-private fields are shared with GoodsCategoryListActivity$ViewOnClickListener, which
     * reads and writes them directly.
     */
    long memberId;
    long storeId;
    private long categoryId; // 分类ID
    private String categoryName; // 分类名称

    private RelativeLayout backLayout5, categoryLayout;
    PullToRefreshScrollView refreshView; // 刷新控件
    MyGridView goodsGrid; // 商品网格
    EditText searchInput; // 搜索输入框
    private MyTextView searchButton; // 搜索按钮

    private GoodsCategoryListActivity$ViewOnClickListener clickListener;
    GoodsGridAdapter goodsAdapter; // 加载的商品
    List<CategoryGoodsResp$MyGoods> goodsList = new ArrayList<CategoryGoodsResp$MyGoods>();
    CategoryGoodsReq request;
    MyTextView viewModeButton;
    private TextView sortDefaultTab, sortSoldTab, sortPriceTab, categoryButton; // 排序选项卡和分类选项卡
    /**
     * Current sort: 1 default, 2 sold, 3 price, matching the three value fields below. Both
     * loadGoods and updateSortTabs read it.
     */
    byte sortType;
    boolean singleColumn = false; // 是否单列
    private final byte sortDefaultValue = 1; // 按默认排序
    byte sortSoldValue = 2; // 按销量排序
    byte sortPriceValue = 3; // 按价格排序
    /**
     * Sent only when sortType is not the default. desc and asc are the two values the price tab
     * switches between.
     */
    String orderDir = "desc"; // 排序方向
    private int pageSize = 10;
    /**
     * Page number sent with each load, starting at 1. It is reset to 1 on a fresh load and
     * incremented before a load-more request.
     */
    int pageNo = 1;
    boolean hasMore = true;
    /**
     * Read from the is_all extra. It decides whether the category button opens the picker or
     * closes this screen.
     */
    boolean openAllCategories = false; // 是否展开所有分类选项，true 展开， false 不展开
    private String goodsName; // 搜素的商品名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        disableHeader();
        setTabsEnabled(false);
        setContentView(R.layout.goods_list);
        // Missing extras default to 0, false or null. A 0 category id leaves the request without a
        // category filter, and a null name is left out of the query.
        memberId = getIntent().getLongExtra("member_id", 0);
        storeId = getIntent().getLongExtra("store_id", 0);
        categoryId = getIntent().getLongExtra("category_id", 0);
        categoryName = getIntent().getStringExtra("category_name");
        goodsName = getIntent().getStringExtra("name");
        openAllCategories = getIntent().getBooleanExtra("is_all", false);
        backLayout5 = (RelativeLayout) findViewById(R.id.backLayout5);
        categoryLayout = (RelativeLayout) findViewById(R.id.category_layout);

        refreshView = (PullToRefreshScrollView) findViewById(R.id.scrollView1);
        goodsGrid = (MyGridView) findViewById(R.id.listView2);
        sortDefaultTab = (TextView) findViewById(R.id.sort_default_tab);
        sortSoldTab = (TextView) findViewById(R.id.sort_sold_tab);
        sortPriceTab = (TextView) findViewById(R.id.sort_price_tab);
        viewModeButton = (MyTextView) findViewById(R.id.level_image);
        searchInput = (EditText) findViewById(R.id.search_input);
        // The search box is prefilled with the category name, but the query uses the separate name
        // extra. The shown text is therefore only searched once the user presses search.
        searchInput.setText(categoryName);
        searchButton = (MyTextView) findViewById(R.id.search_button);

        // 设置默认选项卡
        sortDefaultTab.setTextColor(resources.getColor(R.color.code4));
        // The initial tab state mirrors the default branch of updateSortTabs: the default tab is
        // highlighted and the price icon is grey.
        setCompoundIconText(R.string.selected, sortPriceTab, 12, R.color.aluminum4);
        categoryButton = (TextView) findViewById(R.id.category_button);

        clickListener = new GoodsCategoryListActivity$ViewOnClickListener(this);

        backLayout5.setOnClickListener(clickListener);
        categoryLayout.setOnClickListener(clickListener);
        sortDefaultTab.setOnClickListener(clickListener);
        sortSoldTab.setOnClickListener(clickListener);
        sortPriceTab.setOnClickListener(clickListener);
        categoryButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        
        
        // goodsAdapter is read only when this button is clicked, which happens after onCreate has
        // assigned it below.
        viewModeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (singleColumn) {
                    viewModeButton.setText(R.string.double_column);
                    singleColumn = false;
                } else {
                    viewModeButton.setText(R.string.single_column);
                    singleColumn = true;
                }
                // 切换商品列表的单列/双列显示
                if (singleColumn) {
                    goodsGrid.setNumColumns(1);
                    goodsGrid.setVerticalSpacing(ToastUtils.dipToPx(context, 1f));
                    goodsGrid.setHorizontalSpacing(ToastUtils.dipToPx(context, 1f));
                    goodsAdapter.setSingleColumn(singleColumn);
                    goodsGrid.setAdapter(goodsAdapter);
                } else {
                    goodsGrid.setNumColumns(2);
                    goodsGrid.setVerticalSpacing(ToastUtils.dipToPx(context, 6f));
                    goodsGrid.setHorizontalSpacing(ToastUtils.dipToPx(context, 6f));
                    goodsAdapter.setSingleColumn(singleColumn);
                    goodsGrid.setAdapter(goodsAdapter);

                }
            }
        });
        goodsAdapter = new GoodsGridAdapter(this, goodsList);
        goodsGrid.setAdapter(goodsAdapter);

        // Only pulling past the end of the list triggers the refresh listener; over-scroll effects
        // are turned off.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshView.setOnRefreshListener(new GoodsRefreshListener(this));
        refreshView.setPullToRefreshOverScrollEnabled(false);

        goodsAdapter.setAdapterListener(new GoodsAdapterListener(this));

        goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));

        // sortType must be set before the first loadGoods, which reads it to choose the sort field
        // and order.
        sortType = sortDefaultValue;
        request = new CategoryGoodsReq();
        request.setFk_member_id(memberId);
        request.setFk_store_id(storeId);
        if (categoryId > 0)
            request.setFk_gds_category_id(categoryId); // 如果categoryId=0，就是查询所有商品
        request.setName(goodsName);
        loadGoods(request, false);
    }

    /** 加载商品分类商品列表 */
    void loadGoods(final CategoryGoodsReq request,
            final boolean isLoadingMore) {

        // 设置排序字段
        if (sortType == sortSoldValue) {
            request.setSort("sold_stock");
        } else if (sortType == sortPriceValue) {
            request.setSort("min_price");
        } else {
            request.setSort(null);
        }
        // 设置排序方向
        if (sortType != sortDefaultValue) {
            request.setOrder(orderDir);
        } else {
            request.setOrder(null);
        }

        // 设置分页信息
        request.setPage_size(pageSize);
        // 加载更多
        if (isLoadingMore) {
        	// 添加分页查询
            pageNo++;
        } else {
            pageNo = 1;
        }
        request.setPage_no(pageNo);

        final GoodsListCallback callback = new GoodsListCallback(this, isLoadingMore);
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("fk_member_id", String.valueOf(request.getFk_member_id()));
        requestMap.put("fk_store_id", String.valueOf(request.getFk_store_id()));
        // The category filter is sent only for a positive id, matching the check in onCreate.
        if (request.getFk_gds_category_id() > 0) {
            requestMap.put("fk_gds_category_id", String.valueOf(request.getFk_gds_category_id()));
        }
        requestMap.put("page_no", String.valueOf(request.getPage_no()));
        requestMap.put("page_size", String.valueOf(request.getPage_size()));
        // sort and order are put into the map even when they are null; HashMap accepts null
        // values.
        requestMap.put("sort", request.getSort());
        requestMap.put("order", request.getOrder());
        // 添加商品关键字
        if (request.getName() != null) {
        	requestMap.put("name", request.getName());
        }

        // 请求品牌品类商品列表数据
        ApiClient.send("selretix.app.supplier.product.list", requestMap, this, callback);
    }

    /** 更新排序选项卡 */
    void updateSortTabs(byte sortType, String orderDir) {
        // 切换点击的选项卡文字颜色
        if (sortType == sortDefaultValue) {
            sortDefaultTab.setTextColor(resources.getColor(R.color.code4));
            sortSoldTab.setTextColor(resources.getColor(R.color.aluminum4));
            sortPriceTab.setTextColor(resources.getColor(R.color.aluminum4));
            setCompoundIconText(R.string.selected, sortPriceTab, 12,
                    R.color.aluminum4);
        } else if (sortType == sortSoldValue) {
            sortDefaultTab.setTextColor(resources.getColor(R.color.aluminum4));
            sortSoldTab.setTextColor(resources.getColor(R.color.code4));
            sortPriceTab.setTextColor(resources.getColor(R.color.aluminum4));
            setCompoundIconText(R.string.selected, sortPriceTab, 12,
                    R.color.aluminum4);
        } else if (sortType == sortPriceValue) {
            sortDefaultTab.setTextColor(resources.getColor(R.color.aluminum4));
            sortSoldTab.setTextColor(resources.getColor(R.color.aluminum4));
            sortPriceTab.setTextColor(resources.getColor(R.color.code4));
            if ("desc".equals(orderDir)) {
                setCompoundIconText(R.string.selected, sortPriceTab, 12,
                        R.color.code4);
            } else if ("asc".equals(orderDir)) {
                setCompoundIconText(R.string.selected_down, sortPriceTab, 12,
                        R.color.code4);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result that carries data is handled; a cancelled picker leaves the current
        // list unchanged.
        if (intent != null && resultCode == RESULT_OK) {
            switch (requestCode) {
            case 12216: // 从分类页面返回
                this.request = null;
                // The picker returns a complete request under the key cgr. It replaces the one
                // built in onCreate, so its filters apply to all later loads, including sort
                // changes and searches.
                this.request = (CategoryGoodsReq) intent.getSerializableExtra("cgr");
                // Sorting is reset to default so the new request starts unsorted at page 1.
                sortType = sortDefaultValue;
                orderDir = "desc";
                updateSortTabs(sortType, orderDir);
                loadGoods(this.request, false);
                break;
            default:
                break;
            }
        }
    }
}
