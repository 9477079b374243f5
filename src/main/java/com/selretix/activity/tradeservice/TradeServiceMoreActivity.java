/*
 * Shows a list of after-sale service orders passed in through the launching Intent, and opens the
 * matching detail screen when a row is tapped. onCreate injects the views and builds the adapter
 * over the empty mDataList. It then copies each TradeService from the Intent into a
 * TradeServiceResult and refreshes the list. Tapping a row picks the refund, return or exchange
 * detail screen by the row's apply_type and passes along its service id.
 */
package com.selretix.activity.tradeservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.selretix.R;
import com.selretix.adapter.TradeServiceResultListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.TradeService;
import com.selretix.model.order.TradeServiceResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后单列表界面
 */
@ContentView(R.layout.activity_trade_service_more)
public class TradeServiceMoreActivity extends BaseActivity {
    
    //页头相关
    @ViewInject(R.id.btn_back)
    private Button btnLeft;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    
    
    @ViewInject(R.id.trade_service_lv)
    private ListView mListView;
    
    /**
     * Replaced wholesale by the list read from the Intent in onloadDate, where it serves only as
     * the source for mDataList.
     */
    private List<TradeService> tradeServiceList = new ArrayList<TradeService>();
    /**
     * Shared with the adapter from initView on, so rows added here are what the list shows and
     * what onListItemClick indexes by position.
     */
    private List<TradeServiceResult> mDataList = new ArrayList<TradeServiceResult>();
    private TradeServiceResultListAdapter mListAdapter = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("初始化售后单界面！");
        AndroidApplication.Instance().addActivity(this);
        ViewUtils.inject(this); //注解方式实例化界面视图组件
        // initView must run before onloadDate, which calls methods on the adapter that initView
        // creates.
        initView();
        onloadDate();
    }

    private void initView() {
        btnLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("售后单");
        
        mListAdapter = new TradeServiceResultListAdapter(this, mDataList);
        mListView.setAdapter(mListAdapter);
        
    }

    private void onloadDate() {
    	
    	// Reads the Serializable list stored under more_trade_services and maps each element,
    	// field by field, into the row type the adapter draws.
    	tradeServiceList = (List<TradeService>)getIntent().getSerializableExtra("more_trade_services");
    	for (TradeService ts : tradeServiceList) {
    		TradeServiceResult tsResult = new TradeServiceResult();
    		tsResult.setApply_name(ts.getApply_name());
    		tsResult.setApply_time(ts.getApply_time());
    		tsResult.setApply_type(ts.getApply_type());
    		tsResult.setBill_no(ts.getBill_no());
    		tsResult.setProduct_logo_rsurl(ts.getProduct_logo_rsurl());
    		tsResult.setProduct_name(ts.getProduct_name());
    		tsResult.setService_id(ts.getService_id());
    		tsResult.setTrade_id(ts.getTrade_id());
    		mDataList.add(tsResult);
		}
    	// The adapter already holds this same list; the notify call makes the ListView redraw with
    	// the rows just added.
    	mListAdapter.setDataList(mDataList);
    	mListAdapter.notifyDataSetChanged();
    }
	
    @OnClick({R.id.btn_back})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
    
    /**
     * 列表点击事件，按申请类型打开对应的售后单详情界面
     */
    @OnItemClick(R.id.trade_service_lv)
    private void onListItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	// The position matches mDataList because the adapter was built over that list.
    	TradeServiceResult tsResult = mDataList.get(position);
    	// An apply_type other than refund, return or exchange opens nothing. Each match starts its
    	// detail screen with request code 1100 and the service id as the service_id string extra,
    	// e.g. id 42 is sent as "42".
    	if (tsResult != null) {
    		//退款
    		if("refund".equals(tsResult.getApply_type())) {
    			Bundle bundle = new Bundle();
    			Intent intent = new Intent(this, TradeServiceRefundActivity.class);
    			bundle.putString("service_id", String.valueOf(tsResult.getService_id()));
    			intent.putExtras(bundle);
    			startActivityForResult(intent, 1100);
    		}
    		//退货
    		if ("return".equals(tsResult.getApply_type())) {
    			Bundle bundle = new Bundle();
    			Intent intent = new Intent(this, TradeServiceReturnActivity.class);
    			bundle.putString("service_id", String.valueOf(tsResult.getService_id()));
    			intent.putExtras(bundle);
    			startActivityForResult(intent, 1100);
    		}
    		
    		//换货
    		if ("exchange".equals(tsResult.getApply_type())) {
    			Bundle bundle = new Bundle();
    			Intent intent = new Intent(this, TradeServiceExchangeActivity.class);
    			bundle.putString("service_id", String.valueOf(tsResult.getService_id()));
    			intent.putExtras(bundle);
    			startActivityForResult(intent, 1100);
    		}
    	}
    }
  
}
