/*
 * Lets the user pick store goods for a promotion whose id arrives in the launching intent, then
 * sends the chosen ids to the server. The promotion is fetched first to learn its store_id, and
 * only then is the first goods page loaded, so getStoreGoods depends on getStoreId succeeding.
 * Goods pages load and append with the same curPageNo/total_count paging as the promotion list,
 * while selections live in isCheckedGoodsArray, which the adapter receives. Finishing submits the
 * checked ids as one comma-separated string and opens PromotionEditSuccessActivity. Leaving by the
 * back button or back key finishes at once when editing; otherwise it deletes the promotion first
 * and finishes only after the delete succeeds.
 */
package com.selretix.activity.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.selretix.R;
import com.selretix.adapter.StorePromotionAddGoodsAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ProductIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.model.product.StroePromotion;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_store_promotion)
public class PromotionAddGoodsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    @ViewInject(R.id.btn_back)
    private Button btnLeft;
    @ViewInject(R.id.btn_finish)
    private Button btnRight;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout noDataLayout;
    @ViewInject(R.id.no_data_tv)
    private TextView noDataTv;
    @ViewInject(R.id.progress)
    private ProgressBar progress;
    @ViewInject(R.id.promotion_lv)
    private PullToRefreshListView lvPromotionMsg;

    private StorePromotionAddGoodsAdapter msgAdapter = null;
    /**
     * Read from the extras in onCreate; every request sends it as a string.
     */
    private Long promotion_id;
    /**
     * Checks are keyed by store_goods_id parsed to an int, not by list position, and clearing
     * goodsList on a reload does not clear them.
     */
    private SparseBooleanArray isCheckedGoodsArray = new SparseBooleanArray();
    private List<StoreGoodsResult> goodsList = new ArrayList<StoreGoodsResult>();
    private int curPageNo = 0;
    private int curPageSize = 10;
    private int total = 0;
    /**
     * When false, leaving this screen deletes the promotion on the server instead of just
     * finishing.
     */
    private boolean isEdit = false;
    /**
     * Stays null until getStoreId succeeds; getStoreGoods is only called after it is set.
     */
    private Long store_id = null;
    /**
     * Holds the comma-separated ids built on finish; null means no loaded row was checked.
     */
    private String storeGoodsId = null;

    /**
     * These query parameters never change here: the sort fields are sent empty and the delisting
     * flag as "0" on every page.
     */
    private String curSortColumn = "";
    private String curSortType = "";
    private String curOnSaleOrNot = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AndroidApplication.Instance().addActivity(this);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // The extras must be present; Bundle.getLong yields 0 when the key is absent.
        promotion_id = data.getLong("promotion_id");
        isEdit = data.getBoolean("isEdit");

        // initViews reads isEdit, so the extras must be read before it runs.
        initViews();
        initData();
    }

    private void initData()
    {
        getStoreId();
    }

    private void getStoreId()
    {
        String promotionId = String.valueOf(promotion_id);
        ProductIntf.getPromotion("", promotionId, this, new XRequestCallBack()
        {
            @Override
            public void onSuccess(JSONObject json)
            {
                // The goods query needs the promotion's store_id, which is why goods load only
                // from inside this success callback.
                StroePromotion store = json.getObject("stroe_promotion", StroePromotion.class);
                store_id = Long.valueOf(store.getStore_id());
                getStoreGoods();
            }

            @Override
            public void onFailure(int errorCode, String msg)
            {
                // On failure no goods request is made, so the list stays empty.
                SysUtils.ToastShort("获取数据失败");
            }
        });
    }

    private void initViews()
    {
        // In a non-edit session the back button is hidden, so leaving goes through onKeyDown.
        if (isEdit)
        {
            btnLeft.setVisibility(View.VISIBLE);
        } else
        {
            btnLeft.setVisibility(View.GONE);
        }
        btnRight.setVisibility(View.VISIBLE);
        // A colour of 0 makes the button background fully transparent.
        btnRight.setBackgroundColor(0);
        tvTitle.setText(R.string.optional_goods);
        msgAdapter = new StorePromotionAddGoodsAdapter(this, goodsList, isCheckedGoodsArray);
        lvPromotionMsg.setAdapter(msgAdapter);
        lvPromotionMsg.setOnRefreshListener(this);
    }

    @OnClick({
            R.id.btn_back,
            R.id.btn_finish
    })
    private void onclick(View v)
    {
        switch (v.getId())
        {
        case R.id.btn_back:
            if (isEdit)
            {
                finish();
            } else
            {
                String promotionId = String.valueOf(promotion_id);
                // The screen closes only after the delete succeeds; if it fails, nothing happens
                // and the screen stays open.
                ProductIntf.deletePromotion(promotionId, this, new XRequestCallBack()
                {
                    @Override
                    public void onSuccess(JSONObject json)
                    {
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg)
                    {
                     
                    }
                });
            }
            break;
        case R.id.btn_finish:
            // With no goods offered, the selection step is skipped and the success screen opens
            // without an edit call.
            if (total > 0)
            {
                boolean isfirst = true;
                storeGoodsId = null;
                for (int i = 0; i < goodsList.size(); i++)
                {
                    // Only rows present in goodsList are scanned, in list order; checked ids 7 and
                    // 12 give "7,12".
                    if (isCheckedGoodsArray.get(Integer.valueOf(goodsList.get(i).store_goods_id)))
                    {
                        if (isfirst)
                        {
                            storeGoodsId = goodsList.get(i).store_goods_id;
                            isfirst = false;
                        } else
                        {
                            storeGoodsId += "," + goodsList.get(i).store_goods_id;
                        }
                    }
                }
                // null means no row was checked, so the user is asked to select goods instead of a
                // request being sent.
                if (storeGoodsId != null)
                {
                    storePromotionGoodsEdit(promotion_id);
                } else
                {
                    SysUtils.ToastShort("请选择商品");
                }
            } else
            {
                Intent intent = new Intent();
                Bundle data = new Bundle();
                data.putSerializable("promotion_id", promotion_id);
                intent.putExtras(data);
                intent.setClass(PromotionAddGoodsActivity.this, PromotionEditSuccessActivity.class);
                startActivity(intent);
            }

            break;
        default:
            break;
        }
    }

    protected void storePromotionGoodsEdit(Long promotionId)
    {
        // Disabled until the response arrives so a second tap cannot send a second edit; both
        // callbacks enable it again.
        btnRight.setClickable(false);
        String proId = String.valueOf(promotionId);
        ProductIntf.editPromotionGoods(proId, storeGoodsId, this, new XRequestCallBack()
        {
            @Override
            public void onSuccess(JSONObject json)
            {
                boolean isSuccess = json.getBooleanValue("is_success");
                // When is_success is false, the selection is kept and the screen stays open.
                if (isSuccess)
                {
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    data.putSerializable("promotion_id", promotion_id);
                    intent.putExtras(data);
                    intent.setClass(PromotionAddGoodsActivity.this,
                            PromotionEditSuccessActivity.class);
                    startActivity(intent);
                    // The selection is cleared after the success screen starts, so coming back to
                    // this screen shows nothing checked.
                    isCheckedGoodsArray.clear();
                    storeGoodsId = null;
                }
                btnRight.setClickable(true);
            }

            @Override
            public void onFailure(int errorCode, String msg)
            {
                String failedStr = "获取数据失败";
                if (curPageNo == 0)
                {
                    showSorry();
                }
                SysUtils.ToastShort(failedStr);
                btnRight.setClickable(true);
            }
        });

    }

    public void getStoreGoods()
    {
        SysUtils.beginLoading(progress);
        String keyword = "";
        String pageNo = String.valueOf(curPageNo + 1);
        String pageSize = String.valueOf(curPageSize);
        String isRecommend = "";
        String sortColumn = curSortColumn;
        String sortOrder = curSortType;
        String isGetDelisting = curOnSaleOrNot;
        // store_id was set by getStoreId before this call, so this string holds the fetched id.
        String storeId = String.valueOf(store_id);
        String promotionId = String.valueOf(promotion_id);
        ProductIntf.getStoreGoodsList(keyword, pageNo, pageSize, isRecommend, sortColumn,
                sortOrder, isGetDelisting, storeId, promotionId, this, new XRequestCallBack()
                {

                    @Override
                    public void onStart()
                    {
                        // Same first-page reset as the promotion list: rows are cleared and only
                        // pull-down is allowed until the response arrives.
                        if (curPageNo == 0)
                        {
                            lvPromotionMsg.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            clearStoreGoodsList();
                            total = 0;
                            msgAdapter.setDataList(goodsList);
                            msgAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject json)
                    {
                        total = json.getIntValue("total_count");
                        if (total == 0)
                        {
                            // The no-data text appears only when nothing was loaded; a total_count
                            // of 0 on a later page keeps the existing rows.
                            if (curPageNo == 0)
                            {
                                noDataTv.setText("没有可选的商品");
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        } else
                        {
                            noDataLayout.setVisibility(View.GONE);
                            JSONArray goodsJArray = json.getJSONArray("store_goods_results");
                            // A missing array returns before curPageNo is raised, so the next
                            // pull-up repeats the same page.
                            if (goodsJArray == null)
                            {
                                return;
                            }
                            curPageNo++;
                            for (int i = 0; i < goodsJArray.size(); i++)
                            {
                                // Each array element wraps its goods under store_goods_result.
                                goodsList.add(goodsJArray.getJSONObject(i).getObject(
                                        "store_goods_result", StoreGoodsResult.class));
                            }
                        }
                        msgAdapter.setDataList(goodsList);
                        msgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish()
                    {
                        lvPromotionMsg.onRefreshComplete();
                        SysUtils.endLoading(progress);
                        // Same end-of-list rule as the promotion list: pages × 10 >= total_count
                        // allows pull-down only.
                        if (curPageNo * curPageSize >= total)
                        {
                            lvPromotionMsg.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            // 提示最后一页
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
                        // A failed load keeps any goods already loaded and always shows the toast.
                        if (curPageNo == 0)
                        {
                            showSorry();
                        }
                        SysUtils.ToastShort(failedStr);
                    }
                });
    }

    protected void showSorry()
    {
    }

    /**
     * Empties goodsList but leaves isCheckedGoodsArray untouched, so checks survive a pull-down
     * reload.
     */
    protected void clearStoreGoodsList()
    {
        goodsList.clear();
        msgAdapter.setDataList(goodsList);
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Resetting to 0 makes onStart clear the rows and the request ask for page 1.
        curPageNo = 0;
        getStoreGoods();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        getStoreGoods();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Acting only on a repeat count of 0 means holding the key down does not send several
        // deletes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (isEdit)
            {
                finish();
            } else
            {

                String promotionId = String.valueOf(promotion_id);
                ProductIntf.deletePromotion(promotionId, this, new XRequestCallBack()
                {
                    @Override
                    public void onSuccess(JSONObject json)
                    {
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg)
                    {
                    
                    }
                });
            }
            // The key is always consumed, so the default back handling never runs and the screen
            // closes only through finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
