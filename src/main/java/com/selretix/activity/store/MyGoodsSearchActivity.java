/*
 * Shows a search screen for the user's own store goods, with a keyword history and a paged result
 * list. The history lives in a private SharedPreferences entry as one string joined by "﹏", newest
 * first. It is read into historyList at start-up and written back on each search. A search sends
 * the keyword to ProductIntf.getStoreGoodsList and asks for page curPageNo + 1. The callback
 * clears, fills and pages goodsList, and pull-down or pull-up on the result list repeats the
 * request with curKeyword. Tapping a history row reruns that keyword, and tapping a result opens
 * EditGoodsActivity with that goods.
 */
package com.selretix.activity.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.selretix.R;
import com.selretix.adapter.MyStoreGoodsAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索我的商品
 */
@ContentView(R.layout.activity_mygoods_search)
public class MyGoodsSearchActivity extends BaseActivity implements OnRefreshListener2<ListView> {

    @ViewInject(R.id.btn_clear_search)
    private Button btnClearSearch;
    @ViewInject(R.id.btn_back)
    private Button btnLeft;
    @ViewInject(R.id.btn_add)
    private Button btnRight;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.search_textbox_input)
    private EditText etSearch;
    @ViewInject(R.id.btn_search_goods)
    private Button btnSearch;
    @ViewInject(R.id.search_clear_btn)
    private ImageView btnClear;
    @ViewInject(R.id.lv_search)
    private ListView lvSearch;
    @ViewInject(R.id.layout_search_history_list)
    private RelativeLayout historyLayout;
    @ViewInject(R.id.layout_search_reslut)
    private RelativeLayout resultLayout;
    @ViewInject(R.id.progress)
    private ProgressBar progress;
    @ViewInject(R.id.lv_search_result)
    private PullToRefreshListView lvResult;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout noDataLayout;
    @ViewInject(R.id.no_data_tv)
    private TextView noDataTv;

    /**
     * Rows shown by the result list; the search callback keeps this list filled across pages.
     */
    private List<StoreGoodsResult> goodsList = new ArrayList<StoreGoodsResult>();
    private MyStoreGoodsAdapter msgAdapter;
    /**
     * Number of result pages loaded so far for the current keyword. The request asks for page
     * curPageNo + 1, and onSuccess adds one after each page that has an array.
     */
    private int curPageNo = 0;
    private int curPageSize = 10;
    /**
     * Total match count from the last response; onFinish compares it with curPageNo * curPageSize
     * to decide whether pull-up stays on.
     */
    private int total = 0;
    /**
     * Keyword that the pull-to-refresh handlers search again, set by the search button and by
     * history taps.
     */
    private String curKeyword = "";
    
    /**
     * In-memory history, oldest first and newest last, the reverse of the order it is stored in.
     */
    private List<String> historyList = new ArrayList<String>();
    private ArrayAdapter<String> searchAdapter;
    private SharedPreferences shareCache;
    private Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("进入搜索页面");
        AndroidApplication.Instance().addActivity(this);
        // Injection must run before initViews, because every @ViewInject field is still null until
        // then.
        ViewUtils.inject(this);
        initViews();
    }

    private void initViews() {
        btnLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.title_mysearch);
        noDataTv.setText("还没有相应的商品");
        etSearch.setHint(R.string.search_hint);
        
        shareCache = this.getSharedPreferences("cache_search", Activity.MODE_PRIVATE);
        editor = shareCache.edit();
        // An empty stored string means there is no history yet, so nothing is split.
        String keywordStr = shareCache.getString("keywords", "");
        if(!"".equals(keywordStr)){
            String[] keywordArray = keywordStr.split("﹏");
            // The stored string lists the newest keyword first; reading it backwards puts the
            // newest at the end of historyList, matching the append in saveKeyword. For example,
            // "c﹏b﹏a" becomes [a, b, c].
            for (int i = keywordArray.length - 1; i >= 0; i--) {
                String item = keywordArray[i];
                historyList.add(item);
            }
        }
        if(historyList.size()==0){
            btnClearSearch.setVisibility(View.GONE);
        }
        
        searchAdapter = new ArrayAdapter<String>(this, R.layout.item_text, historyList);
        lvSearch.setAdapter(searchAdapter);
        msgAdapter = new MyStoreGoodsAdapter(this, goodsList);
        lvResult.setAdapter(msgAdapter);
        // This activity gets the pull-down and pull-up callbacks that drive paging.
        lvResult.setOnRefreshListener(this);
        etSearch.addTextChangedListener(watcher);
        btnClear.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_back, R.id.btn_search_goods, R.id.search_clear_btn, R.id.btn_clear_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear_search:
                // Writing an empty string removes the stored history, and initViews treats an
                // empty string as having none.
                editor.putString("keywords", "");
                editor.commit();
                searchAdapter.clear();
                searchAdapter.addAll(historyList);
                searchAdapter.notifyDataSetChanged();
                btnClearSearch.setVisibility(View.GONE);
                break;
            case R.id.search_clear_btn:
                etSearch.setText("");
                btnClear.setVisibility(View.GONE);
                break;
            case R.id.btn_search_goods:
                String keyword = etSearch.getText().toString();
                // getText().toString() on an EditText gives an empty string rather than null, so
                // in practice the empty check is what matters.
                if (keyword == null || "".equals(keyword)) {
                    SysUtils.ToastShort("请输入搜索关键字");
                } else {
                    curKeyword = keyword;
                    // The history is saved before the request, so a keyword is kept even if the
                    // search then fails.
                    saveKeyword(keyword);
                    // Setting the page count to zero makes onStart clear the old results and makes
                    // the request ask for page 1.
                    curPageNo = 0;
                    searchMyGoods(keyword, true);
                    historyLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //如果有键盘打开，则关闭
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher only shows the clear icon; it is hidden again by the clear button's own
            // handler, not here.
            if (s != null && !TextUtils.isEmpty(s.toString())) {
                btnClear.setVisibility(View.VISIBLE);
            }
        }
    };
    
    /**
     * Moves the keyword to the newest slot without duplicates, then rewrites the whole stored
     * string. For example, with history [a, b], searching "a" gives [b, a], which is stored as
     * "a﹏b".
     */
    public void saveKeyword(String keyword){
        if(historyList !=null && historyList.size()>0){
            Iterator<String> it = historyList.iterator(); 
            while(it.hasNext()){
                String item = it.next();
                if(item.equals(keyword)){
                    it.remove();
                }
            }
        }
        historyList.add(keyword);
        btnClearSearch.setVisibility(View.VISIBLE);
        StringBuilder newKeywords = new StringBuilder();
        // Walks from newest to oldest so the stored string starts with the newest keyword; only
        // the first item has no separator in front of it.
        for (int i = historyList.size() - 1; i >= 0; i--) {
            if(i == historyList.size()-1){
                newKeywords.append(historyList.get(i));
            }else{
                newKeywords.append("﹏").append(historyList.get(i));
            }
        }
        editor.putString("keywords", newKeywords.toString());
        editor.commit();
    }

    /**
     * Loads the page after curPageNo for the keyword into goodsList; isFirstLoad only decides
     * whether the progress bar is shown.
     */
    public void searchMyGoods(String keyword, final boolean isFirstLoad) {
        String pageNo = String.valueOf(curPageNo + 1);
        String pageSize = String.valueOf(curPageSize);
        String isRecommend = "";
        String sortColumn = "";
        String sortOrder = "";
        String isGetDelisting = "";
        String storeId = null;
        String promotionId = null;
        
        if (isFirstLoad){       //首次加载
            progress.setVisibility(View.VISIBLE);
        }
        // Unused filters go out as empty strings, and store and promotion as null; only keyword,
        // page number and page size vary here.
        ProductIntf.getStoreGoodsList(keyword, pageNo, pageSize, isRecommend, sortColumn, sortOrder, isGetDelisting, storeId, promotionId, this,
                new XRequestCallBack() {
                    
                    @Override
                    public void onStart() {
                        // On a fresh search or a pull-down, old rows and the total are dropped
                        // before the reply arrives. Pull-up is switched off meanwhile, and
                        // onFinish turns it back on if more pages remain.
                        if (curPageNo == 0) {  //表示是第一页
                            goodsList.clear();
                            lvResult.setMode(Mode.PULL_FROM_START);
                            total = 0;
                            msgAdapter.setDataList(goodsList);
                            msgAdapter.notifyDataSetChanged();
                        }
                    }
                    
                    @Override
                    public void onSuccess(JSONObject json) {
                        // A missing total_count reads as 0 through getIntValue, which is then
                        // handled like an empty result.
                        total = json.getIntValue("total_count");
                        if(total==0){
                            // The empty view is shown only when the first page is empty, so a
                            // later page that reports zero keeps the rows already loaded.
                            if(curPageNo==0){
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }else{
                            noDataLayout.setVisibility(View.GONE);
                            JSONArray goodsJArray = json.getJSONArray("store_goods_results");
                            // A missing array returns before the page count goes up, so the next
                            // pull-up asks for the same page again.
                            if(goodsJArray == null){
                                return;
                            }
                            // The count goes up before the rows are added, once per page that has
                            // an array, even if that array is empty.
                            curPageNo ++;
                            for (int i = 0; i < goodsJArray.size(); i++) {
                                goodsList.add(goodsJArray.getJSONObject(i).getObject("store_goods_result",StoreGoodsResult.class));
                            }
                        }
                        msgAdapter.setDataList(goodsList);
                        msgAdapter.notifyDataSetChanged();
                    }
                    
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        SysUtils.ToastShort("搜索商品失败");
                        // A failed first page shows the empty view; a failed later page leaves the
                        // loaded rows as they are.
                        if(curPageNo==0){
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    
                    @Override
                    public void onFinish() {
                        lvResult.onRefreshComplete();
                        progress.setVisibility(View.GONE);
                        // Pull-up is turned off once the loaded pages reach total. With a page
                        // size of 10 and a total of 25, it goes off after page 3 (30 >= 25). With a
                        // total of 20, it goes off after page 2 (20 >= 20).
                        if ((curPageNo * curPageSize) >= total) {
                            lvResult.setMode(Mode.PULL_FROM_START);
                            if(curPageNo > 1){
                                SysUtils.ToastShort("最后一页");
                            }
                        } else {
                            lvResult.setMode(Mode.BOTH);
                        }
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 1, and onStart then empties the list.
        curPageNo = 0;
        searchMyGoods(curKeyword, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps curPageNo, so the request asks for the page after the last one loaded.
        searchMyGoods(curKeyword, false);
    }

    @OnItemClick({R.id.lv_search, R.id.lv_search_result})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // One handler serves both lists, so the id of the tapped list decides between a history
        // search and opening a goods item.
        if (parent.getId() == lvSearch.getId()) {
            String keyword = historyList.get(position);
            curKeyword = keyword;
            etSearch.setText(keyword);
            // Unlike the search button, this path does not save the keyword or set curPageNo back
            // to zero before searching.
            searchMyGoods(keyword, true);
            historyLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        } else {   //编辑商品
            StoreGoodsResult goods = null;
            if (goodsList != null && goodsList.size() > 0) {
                // Result positions run one ahead of goodsList, so the first goods row at position
                // 1 maps to index 0; if the list is empty, a null goods is passed on.
                goods = goodsList.get(position-1);
            }
            Bundle data = new Bundle();
            data.putSerializable("goods", goods);
            intent.putExtras(data);
            intent.setClass(MyGoodsSearchActivity.this, EditGoodsActivity.class);
            startActivity(intent);
        }
    }

}
