/*
 * Shows a paged, pull-to-refresh list of store promotions fetched through
 * ProductIntf.getPromotionList, and lets the user open, add or reload them. Each fetch asks for
 * page curPageNo + 1. The callback clears the list when loading the first page, appends parsed
 * rows on success and raises curPageNo, and onFinish picks the refresh mode by comparing loaded
 * pages against total_count. Pull-down and a matching result from the promotion menu reset
 * curPageNo to 0 before fetching, while pull-up fetches the next page. promotionList is the one
 * list handed to the adapter, so every change to it is followed by setDataList and
 * notifyDataSetChanged.
 */
package com.selretix.activity.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.adapter.StorePromotionListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.StorePromotionResult;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_store_promotion)
public class PromotionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>
{

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout noDataLayout;
    @ViewInject(R.id.no_data_tv)
    private TextView noDataTv;
    @ViewInject(R.id.progress)
    private ProgressBar progress;
    @ViewInject(R.id.btn_add)
    private Button btnRight;
    @ViewInject(R.id.btn_back)
    private Button btnLeft;
    @ViewInject(R.id.promotion_lv)
    private PullToRefreshListView lvPromotionMsg;

    /**
     * These two views are built in initViews from an inflated tip layout rather than injected, so
     * they stay null until initViews runs.
     */
    private ImageView ivSorry;
    private LinearLayout layoutTip;

    /**
     * Created in initViews and used by every fetch callback, so initViews must run before
     * initData.
     */
    private StorePromotionListAdapter msgAdapter = null;
    /**
     * Counts the pages already loaded, not the page to fetch; 0 means the next response replaces
     * the list, and the first request asks for page 1.
     */
    private int curPageNo = 0;
    private int curPageSize = 10;
    /**
     * Last total_count from the server; onFinish compares it with curPageNo * curPageSize to
     * decide whether more pages exist.
     */
    private int total = 0;
    private List<StorePromotionResult> promotionList = new ArrayList<StorePromotionResult>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AndroidApplication.Instance().addActivity(this);
        // Injection fills the @ViewInject fields that initViews dereferences, so it must come
        // before initViews.
        ViewUtils.inject(this);

        initViews();
        initData();
    }

    private void initData()
    {
        getPromotionList();
    }

    private void getPromotionList()
    {
        SysUtils.beginLoading(progress);
        String pageNo = String.valueOf(curPageNo + 1);
        String pageSize = String.valueOf(curPageSize);
        ProductIntf.getPromotionList(pageNo, pageSize, this, new XRequestCallBack()
        {
            @Override
            public void onStart()
            {
                // A first-page load (on start, pull-down or return from the menu) empties the list
                // before the response arrives and allows only pull-down in the meantime.
                if (curPageNo == 0)
                {
                    lvPromotionMsg.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    clearPromotionList();
                    total = 0;
                    msgAdapter.setDataList(promotionList);
                    msgAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(JSONObject json)
            {
                total = json.getIntValue("total_count");
                // A total_count of 0 on a later page keeps the rows already shown; the no-data
                // layout appears only when nothing was loaded.
                if (total == 0)
                {
                    if (curPageNo == 0)
                    {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    noDataLayout.setVisibility(View.GONE);
                    JSONArray promotionListJArray = json.getJSONArray("promotions");
                    // A missing promotions array returns before curPageNo is raised, so the next
                    // pull-up asks for the same page again and the adapter is not refreshed.
                    if (promotionListJArray == null)
                    {
                        return;
                    }
                    curPageNo++;
                    for (int i = 0; i < promotionListJArray.size(); i++)
                    {
                        StorePromotionResult sPromotion = promotionListJArray.getJSONObject(i).getObject("promotion",
                                StorePromotionResult.class);
                        // goodsPictures arrives as JSON array text; stripping brackets and quotes
                        // and splitting on commas turns ["a.jpg","b.jpg"] into {a.jpg, b.jpg},
                        // which then replaces the value getObject read.
                        String[] goodsPicture = promotionListJArray.getJSONObject(i).getJSONObject("promotion")
                                .getString("goodsPictures").replace("[", "").replace("]", "").replaceAll("\"", "")
                                .split(",");
                        sPromotion.setGoods_pictures(goodsPicture);
                        promotionList.add(sPromotion);
                    }
                }
                msgAdapter.setDataList(promotionList);
                msgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish()
            {
                lvPromotionMsg.onRefreshComplete();
                SysUtils.endLoading(progress);
                // No more pages once loaded rows could reach total. With total 25: after 2 pages,
                // 20 < 25 keeps BOTH; after 3 pages, 30 ≥ 25 allows pull-down only.
                if (curPageNo * curPageSize >= total)
                {
                    lvPromotionMsg.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // The toast is skipped when everything fits in one page, e.g. total 8 after 1
                    // page.
                    if (curPageNo > 1)
                    {
                        SysUtils.ToastShort("最后一页");
                    }
                } else
                {
                    lvPromotionMsg.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg)
            {
                String failedStr = "获取数据失败";
                // Only a failed first-page load shows the sorry image; a failed later page keeps
                // the rows already loaded.
                if (curPageNo == 0)
                {
                    showSorry();
                }
                SysUtils.ToastShort(failedStr);
                SysUtils.endLoading(progress);
            }
        });
    }

    protected void clearPromotionList()
    {
        promotionList.clear();
        msgAdapter.setDataList(promotionList);
        msgAdapter.notifyDataSetChanged();
    }

    private void showSorry()
    {
        ivSorry.setVisibility(View.VISIBLE);
        // layoutTip becomes the list's empty view, so the sorry image shows only while the list
        // has no rows.
        lvPromotionMsg.setEmptyView(layoutTip);
    }

    private void initViews()
    {
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.title_salemgr);

        msgAdapter = new StorePromotionListAdapter(PromotionActivity.this, promotionList);
        layoutTip = (LinearLayout) LayoutInflater.from(PromotionActivity.this).inflate(
                R.layout.view_tip, null);
        ivSorry = (ImageView) layoutTip.findViewById(R.id.iv_sorry);
        lvPromotionMsg.setAdapter(msgAdapter);

        // The starting mode allows only pull-up; onStart of the first load switches it and
        // onFinish settles it.
        lvPromotionMsg.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvPromotionMsg.setOnRefreshListener(this);
    }

    @OnClick({
            R.id.btn_back,
            R.id.btn_add
    })
    public void OnChild(View v)
    {
        switch (v.getId())
        {
        case R.id.btn_back:
            finish();
            // The back button closes this screen and starts MainActivity fresh instead of
            // returning to an earlier screen.
            Intent mainActivity = new Intent(PromotionActivity.this, MainActivity.class);
            PromotionActivity.this.startActivity(mainActivity);
            break;
        case R.id.btn_add:
            Intent promotionEdit = new Intent(PromotionActivity.this, PromotionEditActivity.class);
            PromotionActivity.this.startActivity(promotionEdit);
            break;
        default:
            break;
        }
    }

    @OnItemClick(R.id.promotion_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        StorePromotionResult promotion = null;
        // Row positions are one ahead of promotionList indexes, so position 1 reads element 0;
        // with an empty list a null promotion is passed on.
        if (promotionList != null && promotionList.size() > 0)
        {
            promotion = promotionList.get(position - 1);
        }
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putSerializable("promotion", promotion);
        intent.putExtras(data);
        intent.setClass(PromotionActivity.this, PromotionMenuActivity.class);
        // 12209 is both the request code here and the result code onActivityResult waits for.
        PromotionActivity.this.startActivityForResult(intent, 12209);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only this request/result pair reloads from page one; any other result leaves the list as
        // it is.
        if (requestCode == 12209 && resultCode == 12209)
        {
            curPageNo = 0;
            getPromotionList();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        curPageNo = 0;
        getPromotionList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Pull-up keeps curPageNo, so the request asks for the page after those already loaded.
        getPromotionList();
    }
}
