/*
 * Shows the detail of one return after-sales record and lets the user accept or refuse the refund
 * amount, or go on to enter return shipping details. onCreate injects views, reads service_id from
 * the intent and calls onLoadData, which fetches the record through TradeIntf.getServiceTrade and
 * passes it to setTradeServiceDetail. setTradeServiceDetail fills the views and chooses which
 * action buttons to show from feedback_result, shoper_agree_result, state_code and the express
 * fields. The agree and refuse buttons set is_agree before isAgree posts it. The express button
 * opens TradeServiceExpressSetActivity, and a RESULT_OK return reloads the whole record.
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

/**
 * 
 * @ClassName: TradeServiceReturnActivity
 * @Description: 点击查看订单详情：退款售后单界面
 * 
 */
@ContentView(R.layout.activity_trade_service_detail_return)
public class TradeServiceReturnActivity extends BaseActivity {
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.btn_car)
	private Button btnRight;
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
	@ViewInject(R.id.apply_type) // -申请类型：退货退款/仅退款/换货
	private TextView apply_type;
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
	@ViewInject(R.id.apply_count) // -申请退货数量
	private TextView apply_count;
	@ViewInject(R.id.question_type_name) // -问题类型
	private TextView question_type_name;
	@ViewInject(R.id.apply_reason) // -申请原因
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
	@ViewInject(R.id.trade_start_time)
	private TextView trade_start_time;
	@ViewInject(R.id.shoper_express_time)
	private TextView shoper_express_time;
	@ViewInject(R.id.trade_sign_time)
	private TextView trade_sign_time;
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
	@ViewInject(R.id.agree_btn)
	private Button agree_btn;
	@ViewInject(R.id.no_agree_btn)
	private TextView no_agree_btn;

	@ViewInject(R.id.trade_product)
	private RelativeLayout trade_product;
	/**
	 * Not injected: initView finds each of these inside its own title layout above.
	 */
	private TextView trade_service_info_title;
	private TextView pictures_title;
	private TextView original_order_title;
	private TextView platform_message_title;
	private TextView finish_message_title;

	private BitmapUtils bitmapUtils;
	private LayoutInflater mInflater;

	/**
	 * Set in initView from the "service_id" intent extra; onLoadData and isAgree both send it, so
	 * initView must run first.
	 */
	private String service_id;
	
	/**
	 * onClick writes this just before calling isAgree, and the isAgree success callback reads it
	 * again to choose its messages and buttons.
	 */
	private Integer is_agree = 1; // 是否接受退款金额申请：1-接受，-1-不接受
	
	/**
	 * Starts empty and is replaced by the parsed record on each successful load; the express click
	 * reads its service id.
	 */
	private TradeService mTradeService = new TradeService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtils.d("初始化退货售后单界面！");
		AndroidApplication.Instance().addActivity(this);
		// The injected fields stay null until this runs, so it must come before initView.
		ViewUtils.inject(this);
		
		initView();
		onLoadData();
	}

	// 初始化
	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);		
		tvTitle.setText("售后单");
		
		bitmapUtils = BitmapHelp.getBitmapUtils(this);

		// Every title layout holds a view with the same common_title_tv id, so each lookup is
		// scoped to its own parent layout to reach the right one.
		trade_service_info_title = (TextView) titleLayout1.findViewById(R.id.common_title_tv);
		trade_service_info_title.setText("售后单信息");
		pictures_title = (TextView) titleLayout2.findViewById(R.id.common_title_tv);
		pictures_title.setText("图片反馈");
		original_order_title = (TextView) titleLayout3.findViewById(R.id.common_title_tv);
		original_order_title.setText("原始订单");
		platform_message_title = (TextView) titleLayout4.findViewById(R.id.common_title_tv);
		platform_message_title.setText("平台反馈");
		finish_message_title = (TextView) titleLayout5.findViewById(R.id.common_title_tv);
		finish_message_title.setText("完成时间");

		mInflater = LayoutInflater.from(this);
		mScrollView.smoothScrollTo(0, 0); // 方便每次进入都要回到顶部

		// If the extra is absent this is null, and the null is sent as-is in the load request.
		service_id = getIntent().getStringExtra("service_id");
	}

	/**
	 * 初始数据
	 */
	public void onLoadData() {
		SysUtils.beginLoading(progress);

		TradeIntf.getServiceTrade(service_id, this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// The pictures are copied into a String[] one by one; a missing array gives length
				// 0, e.g. ["a","b"] gives length 2, so setTradeServiceDetail can read
				// getPictures().length without a null check.
				mTradeService = json.getObject("trade_service", TradeService.class);
				JSONArray jarPicUrls = json.getJSONObject("trade_service").getJSONArray("pictures");
				String[] picUrlAry = new String[jarPicUrls == null ? 0 : jarPicUrls.size()];
				if (jarPicUrls != null && jarPicUrls.size() > 0)
					for (int i = 0; i < jarPicUrls.size(); i++) 
						picUrlAry[i] = jarPicUrls.getString(i);
				mTradeService.setPictures(picUrlAry);
				// The views are filled only inside the success callback, after mTradeService and
				// its pictures are set.
				setTradeServiceDetail();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("获取订单详情发生错误:" + msg);
				// A failed load closes the screen rather than showing empty fields.
				TradeServiceReturnActivity.this.finish();
			}

			@Override
			public void onFinish() {
				// onFinish hides the progress bar after both success and failure.
				SysUtils.endLoading(progress);
			}
		});
	}

	/**
	 * 展示 同意或不同意退款金额 按钮
	 */
	public void showAgreeOrNoBtn(boolean flag) {
		// The two buttons always change visibility together, so only one of the pair can never be
		// shown alone.
		if (flag) {
			agree_btn.setVisibility(View.VISIBLE);
			no_agree_btn.setVisibility(View.VISIBLE);
		} else {
			agree_btn.setVisibility(View.GONE);
			no_agree_btn.setVisibility(View.GONE);
		}
	}

	/**
	 * 展示填写物流 按钮
	 */
	public void showExpressBtn(boolean flag) {
		// Both right_tv and btn_car open the express screen in onClick, so this sets the label and
		// the button together.
		if (flag) {
			tvRight.setText("物流");
			btnRight.setVisibility(View.VISIBLE);
		} else {
			tvRight.setText("");
			btnRight.setVisibility(View.GONE);
		}
	}

	/**
	 * 执行 是否同意退款金额
	 */
	public void isAgree() {
		// Sends is_agree as "1" or "-1". On success the agree and refuse pair is hidden, so the
		// answer cannot be sent twice. On failure the pair stays visible, so the user can try
		// again.
		SysUtils.beginLoading(progress);

		TradeIntf.agreeRefund(service_id, String.valueOf(is_agree), this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				// Accepting shows the express button right away, without a reload.
				if (is_agree == 1) {
					SysUtils.ToastShort("接受退款金额成功");
					showExpressBtn(true);
					SysUtils.ToastShort("请点击右上角填写物流信息");
				} 
				if (is_agree == -1) {
					SysUtils.ToastShort("不接受退款金额成功");
					showExpressBtn(false);
				}
				showAgreeOrNoBtn(false);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				SysUtils.ToastShort("执行是否同意退款金额发生错误:" + msg);
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
	}
	
	private void setTradeServiceDetail() {

		red_tips.setText(mTradeService.getRed_tips() == null ? "" : mTradeService.getRed_tips());
		state_name.setText(mTradeService.getState_name() == null ? "" : mTradeService.getState_name());
		apply_type.setText("申请退货"); // -申请类型：退货退款/仅退款/换货
		bitmapUtils.display(product_logo_rsurl, mTradeService.getProduct_logo_rsurl());
		product_name.setText(mTradeService.getProduct_name() == null ? "" : mTradeService.getProduct_name());
		// Each ";" entry is split on ":" and its fourth part is appended with no separator. For
		// example, "a:b:c:Red;d:e:f:L" gives "RedL". An entry with fewer than four parts throws,
		// and the catch shows "格式错误" instead.
		String skuNames = mTradeService.getSku_properties_name();
		String skuName = "";
		try {
			if (!TextUtils.isEmpty(skuNames)) {
				String skus[] = skuNames.split(";");
				for (int i = 0; i < skus.length; i++)
					skuName += skus[i].split(":")[3];
			} else skuName = "";
		} catch (Exception e) {
			skuName = "格式错误";
		}
		product_typeSpec.setText("型号规格：" + skuName);
		bill_no.setText(mTradeService.getBill_no() == null ? "" : mTradeService.getBill_no());
		// The value is passed to new Date as a millisecond timestamp; the other time fields below
		// are handled the same way.
		accept_time.setText(mTradeService.getAccept_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getAccept_time()), DateUtils.TIME_PATTERN_YMDHMS));
		// A null count shows as "0".
		apply_count.setText((mTradeService.getApply_count() == null ? 0 : mTradeService.getApply_count()) + "");
		question_type_name.setText(mTradeService.getQuestion_type_name() == null ? "" : mTradeService.getQuestion_type_name());
		apply_reason.setText(mTradeService.getApply_reason() == null ? "" : mTradeService.getApply_reason());
		receiver_name.setText(mTradeService.getStore_receive_name() == null ? "" : mTradeService.getStore_receive_name());
		receiver_phone.setText(mTradeService.getStore_receive_phone() == null ? "" : mTradeService.getStore_receive_phone());
		receiver_address.setText(mTradeService.getStore_receive_address() == null ? "" : mTradeService.getStore_receive_address());
		// The express block appears only when both the company name and the bill number are
		// present. It also hides the red tip.
		if (mTradeService.getShoper_express_company_name() != null && mTradeService.getShoper_express_bill_no() != null) {
			layout_express.setVisibility(View.VISIBLE);
			shoper_express_company_name.setText(mTradeService.getShoper_express_company_name());
			express_bill_no.setText(mTradeService.getShoper_express_bill_no());
			red_tips.setVisibility(View.GONE); // 已填写物流，隐藏红色提示
		}
		// Only the first three URLs are shown, in picture1 to picture3; any further ones are
		// ignored.
		String[] pictureArr = mTradeService.getPictures();
		if (pictureArr.length > 0) {
			for (int i = 0; i < pictureArr.length; i++) {
				if (i == 0) bitmapUtils.display(picture1, pictureArr[i]);
				if (i == 1) bitmapUtils.display(picture2, pictureArr[i]);
				if (i == 2) bitmapUtils.display(picture3, pictureArr[i]);
			}
		}

		trade_no.setText(mTradeService.getTrade_no() == null ? "" : mTradeService.getTrade_no());
		trade_pay_time.setText(mTradeService.getTrade_pay_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getTrade_pay_time()), DateUtils.TIME_PATTERN_YMDHMS));
		shoper_express_time.setText(mTradeService.getTrade_express_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getTrade_express_time()), DateUtils.TIME_PATTERN_YMDHMS));
		trade_sign_time.setText(mTradeService.getTrade_sign_time() == null ? "" : DateUtils.dateToString(new Date(mTradeService.getTrade_sign_time()), DateUtils.TIME_PATTERN_YMDHMS));
		trade_product_buy_count.setText((mTradeService.getTrade_product_buy_count() == null ? 0 : mTradeService.getTrade_product_buy_count()) + "");

		// Each "<br/>"-separated piece becomes one list row. For example, "x<br/>y" gives two
		// rows; the same holds for finish_message below.
		String pmStr = mTradeService.getPlatform_message(); // 平台反馈 数据
		if (!TextUtils.isEmpty(pmStr)) {
			layout_platform_message.setVisibility(View.VISIBLE);
			List<String> list = new ArrayList<String>();
			for (String str : pmStr.split("<br/>")) list.add(str);
			platform_message.setAdapter(new WhiteBgItemAdapter(this, list)); // 设置平台反馈
		}
		String fmStr = mTradeService.getFinish_message(); // 完成时间 数据
		if (!TextUtils.isEmpty(fmStr)) {
			layout_finish_message.setVisibility(View.VISIBLE);
			List<String> list = new ArrayList<String>();
			for (String str : fmStr.split("<br/>")) list.add(str);
			finish_message.setAdapter(new WhiteBgItemAdapter(this, list)); // 设置完成时间
		}

		// A platform refusal (-1) hides both kinds of action button.
		if (mTradeService.getFeedback_result() != null && mTradeService.getFeedback_result() == -1) {
			showAgreeOrNoBtn(false);
			showExpressBtn(false);
		}
		// The accept and refuse pair appears only after platform approval (1) while the state is
		// "dealing" and before any shop answer has been recorded.
		if (mTradeService.getFeedback_result() != null
				&& mTradeService.getFeedback_result() == 1
				&& "dealing".equals(mTradeService.getState_code()) // 平台同意后的处理中
				&& mTradeService.getShoper_agree_result() == null) showAgreeOrNoBtn(true);
		// The null checks in these conditions come before the == comparisons, so the Integer
		// values are unboxed only when present.
		if (mTradeService.getShoper_agree_result() != null
				&& mTradeService.getShoper_agree_result() == -1) // 商家是否同意退款金额，1-接受，-1-不接受
			showExpressBtn(false);
		// This if/else sets the express button in every case, so it decides the final visibility:
		// shown only for an accepted amount (1) in "dealing" with no express company and no bill
		// number yet.
		if (mTradeService.getShoper_agree_result() != null
				&& mTradeService.getShoper_agree_result() == 1
				&& "dealing".equals(mTradeService.getState_code()) // 平台同意后的处理中
				&& mTradeService.getShoper_express_company_name() == null
				&& mTradeService.getShoper_express_bill_no() == null)
			showExpressBtn(true);
		else showExpressBtn(false);
			
	}

	// 事件点击响应
	@OnClick({ R.id.btn_car, R.id.btn_back, R.id.right_tv, R.id.agree_btn,
			R.id.no_agree_btn })
	public void onClick(View v) {
		// The agree and refuse cases set is_agree before calling isAgree, because the request and
		// its callback both read the field.
		switch (v.getId()) {
		case R.id.agree_btn: // 同意退款金额
			is_agree = 1;
			isAgree();
			break;
		case R.id.no_agree_btn: // 不同意退款金额
			is_agree = -1;
			isAgree();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.right_tv:
		case R.id.btn_car:
			// 创建bundle对象及Intent对象
			Bundle bundle = new Bundle();
			Intent intent = new Intent(TradeServiceReturnActivity.this, TradeServiceExpressSetActivity.class); // 跳转到物流界面
			// The id comes from the loaded record, not from the service_id field; String.valueOf
			// turns a null id into "null".
			bundle.putString("service_id", String.valueOf(mTradeService.getService_id()));
			intent.putExtras(bundle);
			// The request code 1000 is not checked on return.
			startActivityForResult(intent, 1000); // 通过startActivityForResult去调用那个activity
			break;
		default:
			break;
		}
	}

	// 从物流界面返回后重新加载数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is examined; -1 equals RESULT_OK, and any result with it reloads the
		// record, which resets the buttons from fresh data.
		switch (resultCode) {
		case -1: // RESULT_OK
			onLoadData();
			break;
		default:
		}
	}

}
