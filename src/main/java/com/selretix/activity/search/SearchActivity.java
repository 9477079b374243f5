/*
 * Search entry screen: it loads the member's past searches from the local history store, shows hot
 * words for goods or stores, and hands a keyword to the goods or store result screen. The tag on
 * the category label ("0" for goods, "1" for store) is the switch read by the hot-word listener
 * and the category popup. onCreate sets it in every case, before any tap can arrive. Hot words are
 * first taken from the local dictionary store and then requested from the network.
 */
package com.selretix.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.Constants_Selretix.ClassifyCategory;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.FunctionEditText;
import com.selretix.common.MyGridView;
import com.selretix.common.MyListView;
import com.selretix.common.NumberProgressBar;
import com.selretix.net.ApiClient;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.HistorySearchVo;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.request.StoreListReq;
import com.selretix.vo.response.DictionaryResp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchActivity extends DetailActivity {

    private final String storeTypeCode = "1";
    private final int pageLimit = 3;
    // 0 默认; 1 时只搜索全球购商品
    int globalFlag;

    /**
     * The hot-word adapter holds this same list object, so the list is cleared and refilled in
     * place rather than replaced.
     */
    List<DictionaryResp.Dictionary> hotItems = new ArrayList<DictionaryResp.Dictionary>();
    List<DictionaryResp.Dictionary> pendingItems = new ArrayList<DictionaryResp.Dictionary>();
    List<DictionaryResp.Dictionary> tempItems = new ArrayList<DictionaryResp.Dictionary>();
    /**
     * Replaced in onCreate by the rows queried for the current member, before the history adapter
     * is built over it.
     */
    List<HistorySearchVo> historyItems = new ArrayList<HistorySearchVo>();
    GvHotSearchAdapter hotAdapter;
    HistorySearchAdapter historyAdapter;

    private Button backButton;
    private Button clearButton;
    private SearchClickListener clickListener;
    private ClassifyCategory category;
    com.selretix.db.DictionaryDao dictionaryDb;
    com.selretix.db.HistoryDao historyDb;
    // ui控件
    TextView categoryText;
    MyGridView hotGrid;
    FunctionEditText searchEdit;
    // 历史搜索
    MyListView historyList;
    TextView titleView3;
    TextView emptyHotView;
    // 弹出下拉菜单
    RelativeLayout dropDownAnchor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_search);

        dictionaryDb = new com.selretix.db.DictionaryDao(this);
        historyDb = new com.selretix.db.HistoryDao(this);

        Map<String, Object> filter = new HashMap<String, Object>();
        // History is queried per member, using the member id kept in preferences.
        filter.put("member_id", PrefsUtils.getString("MERBERID", ""));
        historyItems = historyDb.query(filter, "id");

        category = (ClassifyCategory) getIntent().getSerializableExtra("BundleSearchCategory");
        // Any value other than STORE, including a missing extra, falls back to GOODS. So exactly
        // one of the two branches below runs.
        if (!ClassifyCategory.STORE.equals(category)) {
            category = ClassifyCategory.GOODS;
        }
        globalFlag = getIntent().getIntExtra("global", 0);

        backButton = (Button) findViewById(R.id.backButton);
        categoryText = (TextView) findViewById(R.id.categoryText);
        hotGrid = (MyGridView) findViewById(R.id.hotGrid);
        historyList = (MyListView) findViewById(R.id.historyList);
        searchEdit = (FunctionEditText) findViewById(R.id.search_edit);
        dropDownAnchor = (RelativeLayout) findViewById(R.id.top_layout);

        clearButton = (Button) findViewById(R.id.clearButton);
        titleView3 = (TextView) findViewById(R.id.titleView3);
        emptyHotView = (TextView) findViewById(R.id.emptyHotView);
        NumberProgressBar progress = (NumberProgressBar) findViewById(R.id.progress);
        ToastUtils.setProgressBar(progress);

        setIconText(R.string.dictionary_category, categoryText, 12, R.color.white);
        searchEdit.setFunc(new SearchFuncCallback(this));
        clickListener = new SearchClickListener(this);
        backButton.setOnClickListener(clickListener);
        categoryText.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);

        hotAdapter = new GvHotSearchAdapter(this, hotItems);
        hotGrid.setAdapter(hotAdapter);
        // The tag set here is what the click listeners read. For goods, the label keeps the text
        // given by setIconText above.
        if (ClassifyCategory.GOODS.equals(category)) {
            loadHotWords(0);
            categoryText.setTag("0");
        } else if (ClassifyCategory.STORE.equals(category)) {
            categoryText.setText(resources.getString(R.string.dictionary_category_store));
            categoryText.setTag("1");
            loadHotWords(1);
        }

        historyAdapter = new HistorySearchAdapter(this, historyItems);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 先读本地缓存，再从网络获取热词
     * 
     * @param type 0,商品; 1，店铺
     */
    void loadHotWords(int type) {
        Map<String, Object> filter = new HashMap<String, Object>();
        String code = "";
        if (type == 0) {
            code = "hot_search_product";
            filter.put("purpose", "product_hot");
        } else if (type == 1) {
            code = "hot_search_store";
            filter.put("purpose", "store_hot");
        }
        List<DictionaryResp.Dictionary> data = dictionaryDb.query(filter);
        // Cached rows replace the grid's contents only when some exist. An empty cache leaves
        // whatever is shown, and the refresh then shows either the grid or the empty text.
        if (data != null && data.size() > 0) {
            hotItems.clear();
            hotItems.addAll(data);
        }
        hotAdapter.notifyDataSetChanged();
        // The callback is given the type and the same filter that was used for the cache lookup.
        DictionaryCallback callback = new DictionaryCallback(this, type, filter);
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("code", code);
        ApiClient.request("selretix.bm.system.dictionary.get", params, this, callback);
    }

    // 跳转至商品搜索结果页
    void searchProduct(String keyword) {
        ProductSearchReq request = new ProductSearchReq();
        // Results start at page 1 with 10 items per page. An empty keyword leaves the name unset.
        request.setPage_no(1);
        request.setPage_size(10);
        if (!TextUtils.isEmpty(keyword)) {
            request.setName(keyword);
        }
        // Only a value of 1 marks the request as a global-purchase search; other values leave that
        // field untouched.
        if (globalFlag == 1) {
            request.setIs_global_purchase(1);
        }
        Intent intent = new Intent(this, GoodsSearchResultActivity.class);
        intent.putExtra("BundleProductSearchParam", request);
        startActivity(intent);

        // History is written after the result screen is started. Empty keywords are never
        // recorded, because both search methods guard this call.
        if (!TextUtils.isEmpty(keyword)) {
            saveHistory(keyword, "product");
        }
    }

    // 跳转至店铺搜索结果页
    void searchStore(String keyword) {
        StoreListReq request = new StoreListReq();
        request.setPage_no(1);
        request.setPage_size(10);
        if (!TextUtils.isEmpty(keyword)) {
            // Same paging as searchProduct. globalFlag is not consulted for stores.
            request.setKey_word(keyword);
        }
        Intent intent = new Intent(this, StoreSearchResultActivity.class);
        intent.putExtra("BundleStoreSearchParam", request);
        startActivity(intent);

        if (!TextUtils.isEmpty(keyword)) {
            saveHistory(keyword, "store");
        }
    }

    private void saveHistory(String keyword, String category) {
        // Matches are collected and removed after the loop. Removing them while iterating by index
        // would skip the entry that follows each removal.
        List<HistorySearchVo> duplicates = new ArrayList<HistorySearchVo>();
        for (int i = 0; i < historyItems.size(); i++) {
            HistorySearchVo item = historyItems.get(i);
            // A duplicate needs both the same category and the same text, so one keyword can
            // appear once as a product search and once as a store search. Each match is deleted
            // from the store immediately.
            if (item.getCategory().equals(category) && item.getContent().equals(keyword)) {
                historyDb.delete(item);
                duplicates.add(item);
            }
        }
        if (duplicates.size() > 0) {
            historyItems.removeAll(duplicates);
        }
        // 添加至历史
        HistorySearchVo historyVo = new HistorySearchVo();
        historyVo.setContent(keyword);
        historyVo.setCreate_time(new Date());
        historyVo.setCategory(category);
        // Index 0 puts the newest search first. For example, searching "tea" as a product with
        // history [milk, tea] gives [tea, milk].
        historyItems.add(0, historyVo);
        historyAdapter.notifyDataSetChanged();
        // 存数据库
        historyDb.insert(historyVo);
    }

}
