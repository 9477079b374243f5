/*
 * Collects a courier company and a tracking number for one after-sales order and submits them. The
 * company is picked from a popup list rebuilt on each open: a "请选择" placeholder first, then the
 * companies fetched from the server. A click stores the chosen id in ExpressCompanyId. On submit,
 * checkFieldIsEmpty rejects a missing company or bill number, then the request is sent, and on
 * success the screen returns RESULT_OK so the caller reloads.
 */
package com.selretix.activity.tradeservice;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.ItemExpressCompanyListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ToolsIntf;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.others.ExpressCompany;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_trade_service_express_set)
public class TradeServiceExpressSetActivity extends BaseActivity {
	
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	@ViewInject(R.id.express_company_select)
	private RelativeLayout express_company_select;
	@ViewInject(R.id.select_image)
	private ImageView select_image;
	@ViewInject(R.id.express_company_name)
	private TextView express_company_name;
	
	@ViewInject(R.id.express_bill_no)
	private EditText express_bill_no;
	
	
	private PopupWindow popupWindow;
	private ListView popListView ;
	
	/**
	 * Rebuilt on every popup open; index 0 is always the placeholder, so list positions match
	 * adapter rows.
	 */
	private List<ExpressCompany> companys;
	/**
	 * Empty means no real company is selected; only list clicks set it, and checkFieldIsEmpty and
	 * setExpress read it.
	 */
	private String ExpressCompanyId = "";
	private String service_id;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化填写物流信息界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		initView();
	}
    
	@OnClick({ R.id.btn_back, R.id.express_company_select, R.id.ok_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: //返回
			finish();
			break;
			
		case R.id.express_company_select: //选择快递公司
			// Tapping the selector while the popup is open closes it. Otherwise a new popup is
			// created and the arrow icon flips up, and the dismiss listener flips it back.
			if(popupWindow != null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}else{
				select_image.setBackgroundResource(R.drawable.icon_up_nor);
				initmPopupWindowView();
				popupWindow.showAsDropDown(findViewById(R.id.express_company_select));
			}
			break;
			
		case R.id.ok_btn:		//提交
			setExpress();
			break;
		}
	}
    
    private void initView() {
    	btnLeft.setVisibility(View.VISIBLE);
		tv_title.setText("售后单");
		service_id = getIntent().getStringExtra("service_id");
	}
    
    /**
     * 检查参数
     * @param express_company_name
     * @param express_bill_no
     */
    public boolean checkFieldIsEmpty(String express_company_name, String express_bill_no) {
    	// Returns true when something is missing. Both checks run, so with neither filled the user
    	// sees two toasts. The company check reads the ExpressCompanyId field.
    	boolean flag = false;
    	
		if (TextUtils.isEmpty(ExpressCompanyId)) {
			SysUtils.ToastShort("请输入物流公司");
			flag = true;
		}
		
    	if (TextUtils.isEmpty(express_bill_no)) {
			SysUtils.ToastShort("请输入快递单号");
			flag = true;
		}
    	
    	return flag;
    }
    
    /**
     * 提交快递信息
     */
    public void setExpress() {
    	String bill_no = express_bill_no.getText().toString();
    	
    	//检查参数
    	if(!checkFieldIsEmpty(ExpressCompanyId, bill_no)){
			SysUtils.beginLoading(progress);
			TradeIntf.setTradeServiceExpress(service_id, ExpressCompanyId, bill_no, TradeServiceExpressSetActivity.this,
					new XRequestCallBack() {
						@Override
						public void onSuccess(JSONObject json) {
							// A response with is_success false closes nothing and shows no
							// message; only onFinish stops the loading indicator.
							boolean isSuccess = json.getBoolean("is_success");
							if(isSuccess){
								SysUtils.ToastShort("填写物流信息成功");
								// RESULT_OK makes the exchange detail screen reload its order.
								setResult(RESULT_OK);			//返回操作成功
								finish();
							}
						}
						@Override
						public void onFailure(int errorCode, String msg) {
							SysUtils.ToastShort("填写物流信息失败");
						}
						
						@Override
						public void onFinish() {
							SysUtils.endLoading(progress);
						}
					});
		}
    }
    
    /**
	 * 初始化PopupWindow
	 */
	public void initmPopupWindowView() {

		// 获取自定义布局文件的视图
		View customView = getLayoutInflater().inflate(R.layout.view_popview_list, null, false);
		// 创建PopupWindow实例,宽度与快递公司选择栏相同
		popupWindow = new PopupWindow(customView, express_company_select.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable, together with the background set below, lets a touch
		// outside the popup dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		
		popListView = (ListView) customView.findViewById(R.id.popview_list);
		
		// The list fills asynchronously, so the popup may show empty until the company request
		// returns.
		onLoadExpressCompany();
		
		//添加ListView监听器
		popListView.setOnItemClickListener(onCompanysItemClickListener);
		
		// 点击其他地方消失
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		// Restores the down arrow however the popup closes.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				select_image.setBackgroundResource(R.drawable.icon_down_nor);
			}
		});
		
	}
	
	// 单击某个条目监听事件
	public AdapterView.OnItemClickListener onCompanysItemClickListener = new AdapterView.OnItemClickListener() {
		
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 获取在adapter中的实体
			ExpressCompany company = companys.get(position);
			LogUtils.d("点击:" + company.getName());
			
			// Choosing the placeholder clears the id and leaves the popup open, so switching back
			// from a real company leaves no stale id. Any other row stores that company's id and
			// closes the popup.
			if(position != 0){
				ExpressCompanyId = String.valueOf(company.getId());
				if(popupWindow != null && popupWindow.isShowing()){
					popupWindow.dismiss();
				}
			}else{
				ExpressCompanyId = "";			//防止从其它物流切回来
			}
			// The shown name follows every click, so the placeholder text reappears when it is
			// chosen.
			express_company_name.setText(company.getName());
		}
	};
    
	/**
	 * 获取快递公司列表
	 */
	private void onLoadExpressCompany() {
		
		companys = new ArrayList<ExpressCompany>();
		
		ExpressCompany company = new ExpressCompany();
		company.setName("请选择");
		companys.add(company);
		// The callback captures this list and list view, so results fill the list made for this
		// popup even if the fields are replaced by a later open.
		final List<ExpressCompany> list = companys;
		final ListView listView = popListView;
        
        //获取快递公司列表
	  	ToolsIntf.getExpressCompanyList(TradeServiceExpressSetActivity.this, new XRequestCallBack() {
					
					//获取快递公司列表成功
					@Override
					public void onSuccess(JSONObject json) {
						//转换成列表数据
						JSONArray pJar = json.getJSONArray("companys");
						// Each array element wraps its company under a "company" key, and entries
						// are appended after the placeholder.
						for (int i=0; i< pJar.size();i++){
							ExpressCompany company =  pJar.getJSONObject(i).getObject("company", ExpressCompany.class);
							list.add(company);
						}	

						// The adapter is attached only on success; after a failure the list view
						// has no adapter and shows no rows, not even the placeholder.
						ItemExpressCompanyListAdapter groupAdapter= new ItemExpressCompanyListAdapter(TradeServiceExpressSetActivity.this, list);
						listView.setAdapter(groupAdapter);
					}
					
					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("获取快递公司列表失败");
					}

					@Override
					public void onFinish() {
					}
				});
		
		
		
	}
}
