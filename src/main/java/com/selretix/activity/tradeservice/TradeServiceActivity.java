/*
 * Shows a paged, filterable list of after-sale service requests and opens the matching detail
 * screen for a tapped entry. Field injection in onCreate must run before initView, which labels
 * the tabs and binds the adapter to mDataList, and only then does the first load start. Tabs, the
 * search box, the apply-type popup, pull gestures and returning detail screens all change the
 * query fields (state, apply type, keyword, page) and then call onLoadData. Its callback fills the
 * shared mDataList, switches between the list and the empty-state layout, and sets which pull
 * directions remain available.
 */
package com.selretix.activity.tradeservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.selretix.R;
import com.selretix.adapter.MyOrderTypeListAdapter;
import com.selretix.adapter.TradeServiceResultListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.TradeServiceResult;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XHttpUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后单界面
 */
@ContentView(R.layout.activity_trade_service_list)
public class TradeServiceActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	@ViewInject(R.id.btn_back )private Button btnLeft;
    @ViewInject(R.id.tv_title) private TextView tvTitle;
    @ViewInject(R.id.tv_title_right_btn) private Button titleRightBtn;
    @ViewInject(R.id.tab1) private RadioButton btn1Applying;
    @ViewInject(R.id.tab2) private RadioButton btn2Dealing;
    @ViewInject(R.id.tab3) private RadioButton btn3Finished;
    @ViewInject(R.id.tab4) private RadioButton btn4Closed;
    
    /**
     * State codes sent to the server; each tab carries one of these in its tag, and
     * onRadioButtonClick compares against them to pick the label for the empty-state text.
     */
    private static String APPLYING  = "applying";//申请中
    private static String DEALING   = "dealing";//处理中
    private static String FINISHED   = "service_finished";//已完成
    private static String CLOSED   = "service_closed";//已关闭

    @ViewInject(R.id.bt1) private Button button1;
    @ViewInject(R.id.bt2) private Button button2;
    
    private PopupWindow popupWindow;
    
    @ViewInject(R.id.search_textbox_input)private EditText etSearch;
    @ViewInject(R.id.search_clear_btn)private ImageView ivClearTextBtn;
    @ViewInject(R.id.btn_search)private Button btnSearch;
    
    @ViewInject(R.id.progress) private ProgressBar progress;
    @ViewInject(R.id.pull_refresh_list) private PullToRefreshListView mListView;
    @ViewInject(R.id.tabcontent)private FrameLayout tradeServiceLayout;
    @ViewInject(R.id.layout_no_data) private LinearLayout noDataLayout;
    @ViewInject(R.id.no_data_tv)private TextView noDataTv;
	
	/**
	 * Holds every row loaded so far across pages; the adapter and the item-click handler both
	 * index into it.
	 */
	private List<TradeServiceResult> mDataList = new ArrayList<TradeServiceResult>();//总的数据源
	private TradeServiceResultListAdapter mListAdapter = null;
	
    /**
     * The current query, always sent together by onLoadData; curApplyType and curKeyWord are left
     * empty for no filter.
     */
    private String curTabColumn = APPLYING;
    private String curApplyType = "";
    private String curKeyWord = "";
    /**
     * curPageNo is the last page loaded successfully, while queryPageNo is the page the pending
     * request asks for; curCount is the server's total_count and decides whether more pages exist.
     */
    private int curPageNo = 1;
    private int queryPageNo = 1;
    private int curPageSize = 10;
    private int curCount = 0;
    
    /**
     * Label of the selected state, shown in the "no data" message.
     */
    private String curSelStr = "申请中";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		LogUtils.d("初始化售后单界面！");
		AndroidApplication.Instance().addActivity(this);
		// Injection has to happen before initView, because initView dereferences the injected
		// views.
		ViewUtils.inject(this);
		initView();
		onLoadData(true, false);
	}
	
	/**
	 * 初始化界面的数据等
	 */
	private void initView(){
		btnLeft.setVisibility(View.VISIBLE);
		titleRightBtn.setVisibility(View.VISIBLE);
		tvTitle.setText("售后单");
		
		noDataTv.setText("还没有"+curSelStr+"的售后单");
		
		etSearch.setHint("请输入商品名称");
		
		btn1Applying.setText("申请中");
		btn2Dealing.setText("处理中");
		btn3Finished.setText("已完成");
		btn4Closed.setText("已关闭");
		
		// Index 0 of each tag is the state code read back in onRadioButtonClick.
		btn1Applying.setTag(new String[]{APPLYING, "0"});
		btn2Dealing.setTag(new String[]{DEALING, "0"});
		btn3Finished.setTag(new String[]{FINISHED, "0"});
		btn4Closed.setTag(new String[]{CLOSED, "0"});
		
		btn1Applying.setChecked(true);
		// The first tab is coloured by hand here; onRadioGroupChange only recolours tabs when the
		// checked button changes.
		btn1Applying.setTextColor(getResources().getColor(R.color.R227G49B128));
		
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is shown only while the search box has text.
				if (s.length() == 0){
					ivClearTextBtn.setVisibility(View.GONE);
				}else{
					ivClearTextBtn.setVisibility(View.VISIBLE);
				}
			}
		});
		
		mListAdapter = new TradeServiceResultListAdapter(this, mDataList);
		mListView.setAdapter(mListAdapter);
		mListView.setOnRefreshListener(this);
	}
	
	/**
     * 加载并刷新数据
     * @param isLoading
     * @param isMoreLoad
     */
    private void onLoadData(final boolean isLoading, final boolean isMoreLoad) {
    	// Only explicit loads show the progress bar; pull gestures pass false because the list
    	// shows its own refresh indicator.
    	if (isLoading) {
    		SysUtils.beginLoading(progress);
    	}
    	
    	// Load-more asks for the page after curPageNo without advancing it yet, so a failed
    	// request leaves the page count unchanged.
    	queryPageNo = curPageNo;
    	if (isMoreLoad){
    		queryPageNo += 1;
    	}
    	
        TradeIntf.getServiceTradeList("", curTabColumn,curApplyType,curKeyWord,String.valueOf(queryPageNo),
                String.valueOf(curPageSize), this, new XRequestCallBack() {
					
			@Override
			public void onSuccess(JSONObject json) {
				JSONArray resultArray = json.getJSONArray("trade_service_results");
				curCount = json.getIntValue("total_count");
				// curPageNo advances only after a load-more succeeds; any other successful load
				// discards the old rows so the first page replaces them.
				if (isMoreLoad) {
    				curPageNo++;
        		}else{
        			mDataList.clear();
        		}
				// A zero total shows the empty layout only when page 1 was requested.
				if(curCount == 0){
					if (queryPageNo == 1) {
						noDataLayout.setVisibility(View.VISIBLE);
						tradeServiceLayout.setVisibility(View.GONE);
						noDataTv.setText("还没有"+curSelStr+"的售后单");
					}
				}else{
					
        			noDataLayout.setVisibility(View.GONE);
        			tradeServiceLayout.setVisibility(View.VISIBLE);
        			
					// Null entries are skipped; each element wraps its record under the
					// trade_service_result key.
					if (resultArray != null && resultArray.size() > 0) {
						for(int i = 0; i < resultArray.size(); i++) {
							if(resultArray.getJSONObject(i) != null) {
								TradeServiceResult tmpTradeServiceResult = resultArray.getJSONObject(i).getObject("trade_service_result", TradeServiceResult.class);
								mDataList.add(tmpTradeServiceResult);
							}
						}
					}
				}
				// The adapter is refreshed even when nothing was added, so a cleared list shows up
				// at once.
				mListAdapter.setDataList(mDataList);
        		mListAdapter.notifyDataSetChanged();
				
			}
			
			@Override
			public void onFailure(int errorCode, String msg) {
				XHttpUtils.printErrorInfo(errorCode, msg);
				SysUtils.ToastShort("获取售后列表失败");
				// On failure the empty layout appears only for a first-page request; a failed
				// load-more keeps the rows already shown.
				if (queryPageNo == 1) {
					noDataLayout.setVisibility(View.VISIBLE);
					tradeServiceLayout.setVisibility(View.GONE);
					noDataTv.setText("还没有"+curSelStr+"的订单");
				}
			}
			
			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
        		mListView.onRefreshComplete();
        		//设置上拉刷新模式
        		if(curPageNo * curPageSize >= curCount){
        			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        			if(curCount != 0 && isMoreLoad) SysUtils.ToastShort("已经是最后一页！");
        		}else{
        			mListView.setMode(PullToRefreshBase.Mode.BOTH);
        		}
			}
		});
    }
    
    /**
     * 切换tab点击事件
     * @param rBtn
     */
    @OnClick(value = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    private void onRadioButtonClick(RadioButton rBtn){
        
        // Switching tabs keeps the apply-type and keyword filters and restarts from page 1.
        curTabColumn = ((String[]) rBtn.getTag())[0];
        APPLYING = "applying";
        if (curTabColumn.equals(APPLYING)){
        	curSelStr = "申请中";
        }
        if (curTabColumn.equals(DEALING)){
        	curSelStr = "处理中";
        }
        if (curTabColumn.equals(FINISHED)){
        	curSelStr = "已完成";
        }
        if (curTabColumn.equals(CLOSED)){
        	curSelStr = "已关闭";
        }
        LogUtils.d(rBtn.getText().toString() + " 点击");

        curPageNo = 1;
        onLoadData(true, false);
    }
    
    @OnRadioGroupCheckedChange(value = R.id.radio_group)
	private void onRadioGroupChange(RadioGroup group, int index) {
		// Recolours every RadioButton in the group: the checked one gets the highlight colour and
		// all others the gray one.
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof RadioButton) {
				RadioButton rBtn = (RadioButton) group.getChildAt(i);
				if (rBtn.getId() == group.getCheckedRadioButtonId()) {
					rBtn.setTextColor(getResources().getColor(R.color.R227G49B128));
				} else {
					rBtn.setTextColor(getResources().getColor(R.color.R102G102B102));
				}
			}
		}
	}
    /**
     * 点击事件
     * @param v
     */
	@OnClick(value = {R.id.btn_search, R.id.tv_title_right_btn, R.id.search_clear_btn,R.id.tv_title, R.id.btn_back })
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_search:
            	// A search takes the box text as the keyword, restarts at page 1 with 10 rows per
            	// page, and keeps the state and apply-type filters.
            	curKeyWord = String.valueOf(etSearch.getText());
            	curPageNo = 1;
            	curPageSize = 10;
            	onLoadData(true, false);
                break;
            case R.id.tv_title:
            case R.id.tv_title_right_btn:
            	// Tapping the title or the arrow toggles the filter popup, with the arrow icon
            	// matching its state.
            	if (popupWindow != null && popupWindow.isShowing()){
            		titleRightBtn.setBackgroundResource(R.drawable.icon_down_nor);
            		popupWindow.dismiss();
            	}else{
            		titleRightBtn.setBackgroundResource(R.drawable.icon_up_nor);
            		// The popup is rebuilt every time it opens, which also refills the types list
            		// that the item listener reads.
            		initmPopupWindowView();
            		popupWindow.showAsDropDown(findViewById(R.id.layout_top));
            	}           	
               break;
            case R.id.search_clear_btn:
                etSearch.setText("");
                break;
            case R.id.btn_back:
            	finish();
                break;
        }
    }
    
    private List<String> types;
	public void initmPopupWindowView() {		
		View customView = getLayoutInflater().inflate(R.layout.layout_popview_list, null , false);
		popupWindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable, with a background drawable, lets a tap outside
		// close the popup, and the dismiss listener then resets the arrow icon.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		
		ListView listView = (ListView) customView.findViewById(R.id.popview_list);
		types = new ArrayList<String>();
		types.add("所有申请");
		types.add("申请退款");
		types.add("申请退货");
		types.add("申请换货");
		MyOrderTypeListAdapter groupAdapter = new MyOrderTypeListAdapter(this, types);
		listView.setAdapter(groupAdapter);
		listView.setOnItemClickListener(onTypesItemClickListener);
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				titleRightBtn.setBackgroundResource(R.drawable.icon_down_nor);
			}
		});
	}
	
	public AdapterView.OnItemClickListener onTypesItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			// Maps the tapped label to a server apply type; "所有申请" and anything unmatched map to
			// the empty string, which means no filter. setQuery then resets the page to 1 before
			// the reload.
			String type = types.get(position);
			LogUtils.d("点击:"+type);
			if("申请退款".equals(type)){
				curApplyType = "refund";
				setQuery(curTabColumn,curApplyType,curKeyWord);
			}else if("申请退货".equals(type)){
				curApplyType = "return";
				setQuery(curTabColumn,curApplyType,curKeyWord);
			}else if("申请换货".equals(type)){
				curApplyType = "exchange";
				setQuery(curTabColumn,curApplyType,curKeyWord);
			}else{
				curApplyType = "";
				setQuery(curTabColumn,curApplyType,curKeyWord);
			}
			
			if (popupWindow != null && popupWindow.isShowing()){
        		popupWindow.dismiss();
        	}
			onLoadData(true, false);
		}

	};
	
	/**
	 * Replaces all three filters and resets paging to page 1 with 10 rows; it does not start a
	 * load by itself.
	 */
	private void setQuery(String stateCode,String applyType,String keyword){
		curTabColumn = stateCode;
		curApplyType = applyType;
		curKeyWord = keyword;
		curPageNo = 1;
		curPageSize = 10;
	}
	
	private void clearQuery(){
		curTabColumn = "";
		curApplyType = "";
		curKeyWord = "";
		curPageNo = 1;
		curPageSize = 10;
	}
	
	 /*
     * 列表点击事件，查看售后单详情
     */
    @OnItemClick(value = R.id.pull_refresh_list)
    private void onMyOrderListItemClick(AdapterView<?> parent, View view, int position,long id) {
    	
    	// Position is shifted by one because the pull-to-refresh list puts its header row before
    	// the data rows.
    	TradeServiceResult tsResult = mDataList.get(position - 1);
    	if (tsResult != null){

    		// The apply type picks the detail screen; a record with any other type opens nothing.
    		// The service id is passed as a string, and request code 1100 is used for every type.
    		if ("refund".equals(tsResult.getApply_type())){
    			Bundle bundle = new Bundle();
    			Intent intent = new Intent(this,TradeServiceRefundActivity.class);
    			bundle.putString("service_id", String.valueOf(mDataList.get(position-1).getService_id()));
    			intent.putExtras(bundle);
    			startActivityForResult(intent, 1100);
    		}
    		
    		if ("return".equals(tsResult.getApply_type())){
    			Bundle bundle = new Bundle();
    			Intent intent = new Intent(this,TradeServiceReturnActivity.class);
    			bundle.putString("service_id", String.valueOf(mDataList.get(position-1).getService_id()));
    			intent.putExtras(bundle);
    			startActivityForResult(intent, 1100);
    		}
    		
    		if ("exchange".equals(tsResult.getApply_type())){
    			Bundle bundle = new Bundle();
    			Intent intent = new Intent(this,TradeServiceExchangeActivity.class);
    			bundle.putString("service_id", String.valueOf(mDataList.get(position-1).getService_id()));
    			intent.putExtras(bundle);
    			startActivityForResult(intent, 1100);
    		}
      	}
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down reloads from page 1 and replaces the list; pull-up appends the next page.
		curPageNo = 1;
		onLoadData(false, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		onLoadData(false, true);
	}

	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		 // Only the result code is checked: any detail screen that finishes with RESULT_OK
		 // triggers a reload with the current filters.
		 switch (resultCode) {
	            case Activity.RESULT_OK:
	            	onLoadData(true, false);
	                break;
		 
	             default:
	        }
	    }
}
