/*
 * Store search results screen: it takes the request built by SearchActivity from the intent, shows
 * its keyword in the search box, and fetches stores into a pull-to-refresh list through
 * CouponNetwork. The request and shop list are package-visible fields, so the refresh, last-item,
 * search and click listeners created here all work on the same state. loadStores sends whatever
 * the request field holds at the time of the call.
 */
package com.selretix.activity.search;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.adapter.BrandhallShopListAdapter;
import com.selretix.common.FunctionEditText;
import com.selretix.common.NumberProgressBar;
import com.selretix.net.CouponNetwork;
import com.selretix.pullrefresh.PullToRefreshBase.Mode;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.StoreListReq;
import com.selretix.vo.response.StoreListResp;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchResultActivity extends DetailActivity {

    /**
     * Set in onCreate. If the extra is missing, it is replaced by a page-1 request of 10 items
     * with no keyword.
     */
    StoreListReq request;
    StoreListResp response;
    /**
     * Backs the shop adapter; this list object is handed to the adapter once, in onCreate.
     */
    List<com.selretix.vo.response.StoreListResp$StoreList> shops = new ArrayList<com.selretix.vo.response.StoreListResp$StoreList>();
    BrandhallShopListAdapter shopAdapter;

    private TextView backView;
    private Button categoryButton;
    private StoreSearchClickListener clickListener;
    // 搜索条件
    RelativeLayout searchLayout;
    FunctionEditText searchEdit;
    // 搜索结果
    PullToRefreshListView resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_store_search_result);

        request = (StoreListReq) getIntent().getSerializableExtra("BundleStoreSearchParam");
        if (request == null) {
            request = new StoreListReq();
            request.setPage_no(1);
            request.setPage_size(10);
        }

        backView = (TextView) findViewById(R.id.backView);
        categoryButton = (Button) findViewById(R.id.categoryText);
        resultList = (PullToRefreshListView) findViewById(R.id.resultList);
        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        searchEdit = (FunctionEditText) findViewById(R.id.search_edit);
        NumberProgressBar progress = (NumberProgressBar) findViewById(R.id.resultProgress);
        ToastUtils.setProgressBar(progress);

        clickListener = new StoreSearchClickListener(this);
        backView.setOnClickListener(clickListener);
        categoryButton.setOnClickListener(clickListener);
        searchEdit.setFunc(new StoreSearchFuncCallback(this));

        // A missing keyword is shown as an empty box.
        searchEdit.setText(request.getKey_word() == null ? "" : request.getKey_word());

        // 上拉下拉
        resultList.setMode(Mode.BOTH);
        // Both pull directions are enabled, reaching the last item has its own listener, and
        // over-scroll effects are turned off.
        resultList.setOnRefreshListener(new StoreRefreshListener(this));
        resultList.setOnLastItemVisibleListener(new StoreLastItemListener(this));
        resultList.setPullToRefreshOverScrollEnabled(false);

        shopAdapter = new BrandhallShopListAdapter(this, shops);
        shopAdapter.setProductClickListener(new StoreShopClickListener(this));
        resultList.setAdapter(shopAdapter);

        loadStores(true);
    }

    /**
     * Each call builds a new callback carrying the showDialog flag; the first load from onCreate
     * passes true.
     */
    final void loadStores(boolean showDialog) {
        StoreListCallback callback = new StoreListCallback(this, showDialog);
        CouponNetwork.getStoreList(request, this, callback);
    }

}
