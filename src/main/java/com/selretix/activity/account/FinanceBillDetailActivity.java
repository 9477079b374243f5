/*
 * Loads one withdrawal bill and shows it. The bill id comes from the intent, and the result is
 * shown as status icon, amounts, account, trade times and a list of bill records. The order is
 * onCreate, then initView, which reads the id, then onLoadData, which sends the request. The
 * success callback rebuilds the model and calls setFinanceBillDetail to fill the views. A failure
 * shows a toast and closes the screen, and the progress bar is hidden on either outcome.
 */
package com.selretix.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.FinanceBillRecordsListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ShopIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.store.FinanceBillRecord;
import com.selretix.model.store.FinanceBillResult;
import com.selretix.model.store.TradeInfo;
import com.selretix.model.store.TradeServiceInfo;
import com.selretix.utils.DateUtils;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_finance_bill_detail)
public class FinanceBillDetailActivity extends BaseActivity {

    @ViewInject(R.id.btn_back)
    private Button btnLeft;
    
    @ViewInject(R.id.progress)
    private ProgressBar progress;
    
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    
    @ViewInject(R.id.extract_state)
    private ImageView extract_state;
    
    @ViewInject(R.id.extract_amount)
    private TextView extract_amount;
    
    @ViewInject(R.id.alipay_account)
    private TextView alipay_account;
    
    @ViewInject(R.id.trade_no)
    private TextView trade_no;
    
    @ViewInject(R.id.payment_price)
    private TextView payment_price;
    
    @ViewInject(R.id.settle_price)
    private TextView settle_price;
    
    @ViewInject(R.id.sales_credit)
    private TextView sales_credit;
    
    @ViewInject(R.id.trade_time)
    private TextView trade_time;
    
    @ViewInject(R.id.trade_end_time)
    private TextView trade_end_time;
    
    @ViewInject(R.id.finance_bill_records)
    private ListView mListView;
    
    /**
     * Start as empty objects so they are never null before a response arrives, and onSuccess
     * replaces them.
     */
    private FinanceBillResult mFinanceBillResult = new FinanceBillResult();
    private TradeInfo mTradeInfo = new TradeInfo();
    private TradeServiceInfo mTradeServiceInfo = new TradeServiceInfo();
    /**
     * Backing list for the record adapter, cleared and refilled on each successful response.
     */
    private List<FinanceBillRecord> mDataList = new ArrayList<FinanceBillRecord>();
    private FinanceBillRecordsListAdapter mListAdapter = null;
    
    private String finance_bill_id;//要显示账单记录的id
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        LogUtils.d("初始化提现详情界面！");
        AndroidApplication.Instance().addActivity(this);
        ViewUtils.inject(this);
        
        initView();
        onLoadData();
    }
    
    private void initView() {
        btnLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("提现详情");
        
        // Read here because the request in onLoadData uses it, so initView must run first.
        finance_bill_id = getIntent().getStringExtra("finance_bill_id");
    }
    
    public void onLoadData() {
        // Matched by endLoading in onFinish, which runs after both success and failure.
        SysUtils.beginLoading(progress);
        ShopIntf.getFinance(finance_bill_id, this, new XRequestCallBack(){
            @Override
            public void onSuccess(JSONObject json) {
                // The same object is read twice: once as a bean for its top-level fields, and once
                // as raw JSON to pull the nested objects, which are set back on the bean below.
                mFinanceBillResult = json.getObject("finance_bill_result", FinanceBillResult.class);
                JSONObject jsonFbResult = json.getJSONObject("finance_bill_result");
                mTradeInfo = jsonFbResult.getObject("trade_info", TradeInfo.class);
                mTradeServiceInfo = jsonFbResult.getObject("trade_service_info", TradeServiceInfo.class);
                JSONArray jarFbRecords = jsonFbResult.getJSONArray("finance_bill_records");
                // Sized to the record count, or zero when the key is missing, so the bean gets an
                // empty array rather than null.
                FinanceBillRecord fbRecords[] = new FinanceBillRecord[jarFbRecords == null ? 0 : jarFbRecords.size()];
                
                mDataList.clear();
                if(jarFbRecords!=null && jarFbRecords.size()>0) {
                    for(int i=0; i<jarFbRecords.size(); i++) {
                        JSONObject jsonFbRecord = jarFbRecords.getJSONObject(i);
                        // Each array element wraps its record under "finance_bill_record". The
                        // same unwrapped object goes into both the array and the adapter list.
                        FinanceBillRecord fbRecord = jsonFbRecord.getObject("finance_bill_record", FinanceBillRecord.class);
                        fbRecords[i] = fbRecord;
                        mDataList.add(fbRecord);
                    }
                }
                mFinanceBillResult.setTrade_info(mTradeInfo);
                mFinanceBillResult.setTrade_service_info(mTradeServiceInfo);
                mFinanceBillResult.setFinance_bill_records(fbRecords);
                setFinanceBillDetail();
            }
            
            @Override
            public void onFailure(int errorCode, String msg) {
                SysUtils.ToastShort("获取提现详情发生错误:"+msg);
                // Closes the screen, since there is nothing to show without the bill.
                finish();
            }
            
            @Override
            public void onFinish() {
                SysUtils.endLoading(progress);
            }
        });
    }
    
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;
        default:
            break;
        }
    }
    
    private void setFinanceBillDetail() {
        // State 0 shows the pending icon, 1 or -1 the audited icon, and 50 the released icon. Any
        // other value leaves the icon unchanged.
        if(mFinanceBillResult.getState()==0) {
            extract_state.setBackgroundResource(R.drawable.icon_pending);
        }
        if(mFinanceBillResult.getState()==1 || mFinanceBillResult.getState()==-1) {
            extract_state.setBackgroundResource(R.drawable.icon_audited);
        }
        if(mFinanceBillResult.getState()==50) {
            extract_state.setBackgroundResource(R.drawable.icon_released);
        }
        
        // Amounts arrive as strings and are parsed with Float.parseFloat before formatting, so a
        // non-numeric value throws NumberFormatException. A null amount shows "0.00", and the
        // amount carries a minus sign as money paid out.
        extract_amount.setText("￥-"+(mFinanceBillResult.getAmount()==null ? "0.00" : DisplayUtil.formatPrice(Float.parseFloat(mFinanceBillResult.getAmount()))));
        
        alipay_account.setText(mFinanceBillResult.getAlipay_account()==null ? "" : mFinanceBillResult.getAlipay_account());
        trade_no.setText(mTradeInfo.getTrade_no()==null ? "" : mTradeInfo.getTrade_no());
        payment_price.setText("￥"+(mTradeInfo.getPayment_price()==null ? "0.00" : DisplayUtil.formatPrice(Float.parseFloat(mTradeInfo.getPayment_price()))));
        settle_price.setText("￥"+(mTradeInfo.getSettle_price()==null ? "0.00" : DisplayUtil.formatPrice(Float.parseFloat(mTradeInfo.getSettle_price()))));
        sales_credit.setText("￥"+(mTradeInfo.getProfit_price()==null ? "0.00" : DisplayUtil.formatPrice(Float.parseFloat(mTradeInfo.getProfit_price()))));
        // Times are passed to new Date, so they are epoch milliseconds. A null time shows empty
        // text.
        trade_time.setText(mTradeInfo.getStart_time()==null ? "" : DateUtils.dateToString(new Date(mTradeInfo.getStart_time()), DateUtils.TIME_PATTERN_YMDHMS));
        trade_end_time.setText(mTradeInfo.getEnd_time()==null ? "" : DateUtils.dateToString(new Date(mTradeInfo.getEnd_time()), DateUtils.TIME_PATTERN_YMDHMS));
        
        // A new adapter is created over mDataList on each call.
        mListAdapter = new FinanceBillRecordsListAdapter(this, mDataList);
        mListView.setAdapter(mListAdapter);
    }
}
