/*
 * Shows the detail of one exchange-type after-sales order and lets the user go on to submit return
 * shipping details. onCreate injects the views, initView reads the service_id extra, and
 * onLoadData requests the order. The success callback parses the order into mTradeService, turns
 * the pictures JSON array into a String array, then calls setTradeServiceDetail, which fills every
 * section from that one shared object. The express button opens TradeServiceExpressSetActivity
 * with the order's service id, and a RESULT_OK coming back reloads and re-renders the whole
 * screen.
 */
package com.selretix.activity.tradeservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.adapter.WhiteBgItemAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.TradeService;
import com.selretix.utils.DateUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.BitmapHelp;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_trade_service_detail_exchange)
public class TradeServiceExchangeActivity extends BaseActivity {
	
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.btn_car)
	private Button btnRight;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.right_tv)
	private TextView tvRight;
	
	@ViewInject(R.id.progress)
	private ProgressBar progress;
	
	@ViewInject(R.id.trade_service_scrollview)
	private ScrollView mScrollView;

	@ViewInject(R.id.red_tips)
	private TextView red_tips;
	
	@ViewInject(R.id.state_name)
	private TextView state_name;

	@ViewInject(R.id.apply_type)
	private TextView apply_type;
	
	@ViewInject(R.id.trade_product)
	private RelativeLayout trade_product;
	
	@ViewInject(R.id.product_logo_rsurl)
	private ImageView product_logo_rsurl;
	
	@ViewInject(R.id.product_name)
	private TextView product_name;
	
	@ViewInject(R.id.product_typeSpec)
	private TextView product_typeSpec;
	
	@ViewInject(R.id.trade_service_bill_no)
	private TextView bill_no;
	
	@ViewInject(R.id.accept_time)
	private TextView accept_time;
	
	@ViewInject(R.id.apply_count)
	private TextView apply_count;
	
	@ViewInject(R.id.question_type_name)
	private TextView question_type_name;
	
	@ViewInject(R.id.apply_reason)
	private TextView apply_reason;
	
	@ViewInject(R.id.receiver_name)
	private TextView receiver_name;
	
	@ViewInject(R.id.receiver_phone)
	private TextView receiver_phone;
	
	@ViewInject(R.id.receiver_address)
	private TextView receiver_address;
	
	@ViewInject(R.id.layout_express)
	private LinearLayout layout_express;
	
	@ViewInject(R.id.shoper_express_company_name)
	private TextView shoper_express_company_name;
	
	@ViewInject(R.id.shoper_express_time)
	private TextView shoper_express_time;
	
	@ViewInject(R.id.express_bill_no)
	private TextView express_bill_no;
	
	@ViewInject(R.id.layout_pictures)
	private LinearLayout layout_pictures;
	
	@ViewInject(R.id.picture1)
	private ImageView picture1;
	
	@ViewInject(R.id.picture2)
	private ImageView picture2;
	
	@ViewInject(R.id.picture3)
	private ImageView picture3;
	
	@ViewInject(R.id.layout_original_order)
	private LinearLayout layout_original_order;
	
	@ViewInject(R.id.trade_no)
	private TextView trade_no;
	
	@ViewInject(R.id.trade_pay_time)
	private TextView trade_pay_time;
	
	@ViewInject(R.id.trade_sign_time)
	private TextView trade_sign_time;

	@ViewInject(R.id.trade_start_time)
	private TextView trade_start_time;
	
	@ViewInject(R.id.trade_product_buy_count)
	private TextView trade_product_buy_count;
	
	@ViewInject(R.id.layout_platform_message)
	private LinearLayout layout_platform_message;
	
	@ViewInject(R.id.platform_message)
	private ListView platform_message;
	
	@ViewInject(R.id.layout_finish_message)
	private LinearLayout layout_finish_message;
	
	@ViewInject(R.id.finish_message)
	private ListView finish_message;
	
	@ViewInject(R.id.trade_service_info_title)
	private LinearLayout titleLayout1;
	
	@ViewInject(R.id.pictures_title)
	private LinearLayout titleLayout2;
	
	@ViewInject(R.id.original_order_title)
	private LinearLayout titleLayout3;
	
	@ViewInject(R.id.platform_message_title)
	private LinearLayout titleLayout4;
	
	@ViewInject(R.id.finish_message_title)
	private LinearLayout titleLayout5;
	
	/**
	 * Holds the latest order from the server and is replaced whole on each successful load; the
	 * click handler reads its service id, not the service_id extra.
	 */
	private TradeService mTradeService = new TradeService();
	
	private TextView trade_service_info_title;
	private TextView pictures_title;
	private TextView original_order_title;
	private TextView platform_message_title;
	private TextView finish_message_title;
	
	private BitmapUtils bitmapUtils;
	private LayoutInflater mInflater;
	
	/**
	 * Taken from the launching intent's "service_id" extra and sent with every detail request,
	 * including reloads after returning from the express screen.
	 */
	private String service_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化换货售后单界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		// initView must come before onLoadData because it sets service_id and bitmapUtils, which
		// the request and the rendering use.
		initView();
		// 加载订单详情
		onLoadData();
	}
	
	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("售后单");
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
		
		trade_service_info_title = (TextView)titleLayout1.findViewById(R.id.common_title_tv);
		trade_service_info_title.setText("售后单信息");
		pictures_title = (TextView)titleLayout2.findViewById(R.id.common_title_tv);
		pictures_title.setText("图片反馈");
		original_order_title = (TextView)titleLayout3.findViewById(R.id.common_title_tv);
		original_order_title.setText("原始订单");
		platform_message_title = (TextView)titleLayout4.findViewById(R.id.common_title_tv);
		platform_message_title.setText("平台反馈");
		finish_message_title = (TextView)titleLayout5.findViewById(R.id.common_title_tv);
		finish_message_title.setText("完成时间");
		
		mInflater = LayoutInflater.from(this);
		
		mScrollView.smoothScrollTo(0, 0);		//scrollview滚动到顶部
		
		service_id = getIntent().getStringExtra("service_id");
	}

	/**
	 * 获取售后单详情
	 */
	public void onLoadData() {
		// The loading indicator started here is stopped only in onFinish, which runs after either
		// success or failure.
		SysUtils.beginLoading(progress);
		TradeIntf.getServiceTrade(service_id,
				TradeServiceExchangeActivity.this, new XRequestCallBack() {
					// 获取订单详情成功
					@Override
					public void onSuccess(JSONObject json) {
						// The typed parse fills the scalar fields; pictures are read separately
						// below from the raw JSON and set explicitly afterwards.
						mTradeService = json.getObject("trade_service", TradeService.class);

						//对返回的图片地址进行处理
						JSONArray jarPicUrls = json.getJSONObject("trade_service").getJSONArray("pictures");
						// A missing pictures array yields a zero-length array rather than null, so
						// setTradeServiceDetail can read getPictures().length without a null
						// check; three URLs give a length-3 array copied in order.
						String [] picUrlAry = new String[jarPicUrls == null ? 0 : jarPicUrls.size()];
						if(jarPicUrls != null && jarPicUrls.size()>0){
							for(int i = 0 ; i < jarPicUrls.size(); i++){
								picUrlAry[i]=jarPicUrls.getString(i);
							}
						}
						
						// Must be set before setTradeServiceDetail, which reads the pictures.
						mTradeService.setPictures(picUrlAry);
						setTradeServiceDetail();
					}
					
					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("获取订单详情发生错误:" + msg);
						// A failed load closes the screen after the toast instead of leaving an
						// empty detail view.
						finish();
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
					}
				});
	}
	
	/**
	 * 显示物流按钮
	 * @param show
	 */
	public void showExpressBtn(boolean show){
		// The "物流" text and the button are switched together, so the label never shows without its
		// button.
		if(show){
			tvRight.setText("物流");
			btnRight.setVisibility(View.VISIBLE);
		}else{
			tvRight.setText("");
			btnRight.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 填充售后单详细信息
	 */
	private void setTradeServiceDetail(){
		//提示信息
		red_tips.setText(mTradeService.getRed_tips() == null ? "" : mTradeService.getRed_tips());
		
		//状态
		state_name.setText(mTradeService.getState_name() == null ? "" : mTradeService.getState_name());
		
		//售后类型
		apply_type.setText("申请换货");		//换货
		
		//商品信息
		bitmapUtils.display(product_logo_rsurl, mTradeService.getProduct_logo_rsurl());
		// Null text fields are shown as empty strings throughout this method.
		product_name.setText(mTradeService.getProduct_name()== null ? "" : mTradeService.getProduct_name());
		
		// Each ";"-separated SKU entry is split on ":" and its fourth part is kept, and the parts
		// are joined with no separator; for example "1:2:颜色:红色;3:4:尺码:XL" gives "红色XL".
		String skuNames = mTradeService.getSku_properties_name();
		String skuName;
		try {
			skuName = "";
			if(!TextUtils.isEmpty(skuNames)){
				String[] skus =skuNames.split(";");
				for(int i=0; i < skus.length; i++){
					skuName += skus[i].split(":")[3];
				}
			}
		} catch (Exception e) {
			// An entry with fewer than four ":" parts throws ArrayIndexOutOfBoundsException, which
			// lands here and shows the format-error text instead of any partial result.
			skuName = "格式错误";
		}
		product_typeSpec.setText("型号规格："+skuName);
		
		//售后单信息
		bill_no.setText(mTradeService.getBill_no() == null ? "" : mTradeService.getBill_no());
		// Timestamps are read as milliseconds since the epoch and formatted with the
		// year-to-seconds pattern; a null timestamp leaves the field empty.
		accept_time.setText(mTradeService.getAccept_time() == null ? "" : 
			DateUtils.dateToString(new Date(mTradeService.getAccept_time().longValue()), DateUtils.TIME_PATTERN_YMDHMS));
		// The null check matters because concatenating a null Integer with "" would show the word
		// null; a missing count shows "0" instead.
		apply_count.setText(mTradeService.getApply_count() == null ? "0" : mTradeService.getApply_count()+"");
		question_type_name.setText(mTradeService.getQuestion_type_name() == null ? "" : mTradeService.getQuestion_type_name());
		apply_reason.setText(mTradeService.getApply_reason() == null ? "" : mTradeService.getApply_reason());
		
		//售后退货信息
		receiver_name.setText(mTradeService.getStore_receive_name() == null ? "" : mTradeService.getStore_receive_name());
		receiver_phone.setText(mTradeService.getStore_receive_phone() == null ? "" : mTradeService.getStore_receive_phone());
		receiver_address.setText(mTradeService.getStore_receive_address() == null ? "" : mTradeService.getStore_receive_address());
		// The express block is made visible only when both the company name and the bill number
		// are present, and it is never hidden here. Once shipping is recorded, the red tip is
		// hidden.
		if (mTradeService.getShoper_express_company_name() != null && mTradeService.getShoper_express_bill_no() != null) {
			layout_express.setVisibility(View.VISIBLE);
			shoper_express_company_name.setText(mTradeService.getShoper_express_company_name());
			express_bill_no.setText(mTradeService.getShoper_express_bill_no());
			red_tips.setVisibility(View.GONE);		//隐藏提示信息
		}
		
		//图片反馈信息
		String[] pictureArr = mTradeService.getPictures();
		// Only the first three URLs have image views, so further entries are skipped; with fewer
		// URLs the remaining views keep what they showed before.
		if(pictureArr.length > 0){
			for(int i = 0; i < pictureArr.length; i ++){
				if(i == 0) bitmapUtils.display(picture1, pictureArr[i]);		//设置图片1
				if(i == 1) bitmapUtils.display(picture2, pictureArr[i]);		//设置图片2
				if(i == 2) bitmapUtils.display(picture3, pictureArr[i]);		//设置图片3
			}
		}
		
		//原始订单
		trade_no.setText(mTradeService.getTrade_no() == null ? "" : mTradeService.getTrade_no());
		trade_pay_time.setText(mTradeService.getTrade_pay_time() == null ? "" : 
			DateUtils.dateToString(new Date(mTradeService.getTrade_pay_time().longValue()), DateUtils.TIME_PATTERN_YMDHMS));				//付款时间
		shoper_express_time.setText(mTradeService.getTrade_express_time() == null ? "" : 
			DateUtils.dateToString(new Date(mTradeService.getTrade_express_time().longValue()), DateUtils.TIME_PATTERN_YMDHMS));			//发货时间
		trade_sign_time.setText(mTradeService.getTrade_sign_time() == null ? "" : 
			DateUtils.dateToString(new Date(mTradeService.getTrade_sign_time().longValue()), DateUtils.TIME_PATTERN_YMDHMS));				//签收时间
		trade_product_buy_count.setText(mTradeService.getTrade_product_buy_count() == null ? "0" : mTradeService.getTrade_product_buy_count()+"");
		
		//平台反馈信息
		String pmStr = mTradeService.getPlatform_message();
		// Messages arrive as one string with "<br/>" separators and become one list row per
		// segment, so "已收货<br/>已发出" gives two rows. When the string is null or empty, the section
		// keeps its layout visibility.
		if(!TextUtils.isEmpty(pmStr)){
			layout_platform_message.setVisibility(View.VISIBLE);
			
			List<String> list = new ArrayList<String>();
			for(String str : pmStr.split("<br/>")){
				list.add(str);
			}
			
			platform_message.setAdapter(new WhiteBgItemAdapter(TradeServiceExchangeActivity.this, list));
		}
		
		//完成状态
		String fmStr = mTradeService.getFinish_message();
		// Same splitting as the platform messages, applied to the completion messages.
		if(!TextUtils.isEmpty(fmStr)){
			layout_finish_message.setVisibility(View.VISIBLE);
			
			List<String> list = new ArrayList<String>();
			for(String str : fmStr.split("<br/>")){
				list.add(str);
			}
			
			finish_message.setAdapter(new WhiteBgItemAdapter(TradeServiceExchangeActivity.this, list));
		}
		
		//根据申请结果显示 ‘提交物流信息按钮’ 与状态码 （-1：拒绝 1：同意）
		if(mTradeService.getFeedback_result() != null && mTradeService.getFeedback_result() == -1){
			// A rejected request (-1) hides the button, but the check below runs anyway and sets
			// the final state.
			showExpressBtn(false);
		}
		
		//结果为同意 && code的值为‘dealing’处理中 && 物流信息为空  ==》》》  可以显示‘提交物流信息场景’
		if(mTradeService.getFeedback_result() != null && mTradeService.getFeedback_result() == 1 
				&& "dealing".equals(mTradeService.getState_code()) 
				&& mTradeService.getShoper_express_company_name() == null 
				&& mTradeService.getShoper_express_bill_no() == null){
			// The button appears only for an approved request (1) whose state code is "dealing"
			// and that has no express company and no bill number yet; every other combination,
			// including a null result, hides it.
			showExpressBtn(true);
		}else{
			showExpressBtn(false);
		}
		
	}

	/**
	 * The title-bar button and its text label share the same action.
	 */
	@OnClick({ R.id.btn_back, R.id.btn_car, R.id.right_tv })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: // 返回
			finish();
			break;
		case R.id.btn_car: // 物流
		case R.id.right_tv:
			Bundle bundle = new Bundle();
	        Intent intent = new Intent(TradeServiceExchangeActivity.this, TradeServiceExpressSetActivity.class);
	        // String.valueOf turns the loaded order's id into the string extra that the express
	        // screen reads as service_id.
	        bundle.putString("service_id", String.valueOf(mTradeService.getService_id()));
	        intent.putExtras(bundle);
	        // Launched for a result so that a successful submission comes back through
	        // onActivityResult.
	        startActivityForResult(intent, 1000);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the result code is checked, so any RESULT_OK reloads the order; the re-render
            // hides the express button once express data is saved.
            switch (resultCode) {
            case RESULT_OK:
            	onLoadData();
               break;
            default:
               break;
            }
    }
}
