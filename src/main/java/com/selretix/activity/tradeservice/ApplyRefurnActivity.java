/*
 * Shows one order passed in by the launching Intent and lets the user confirm a "refund"
 * trade-service request with a typed reason. onCreate binds the views, initView reads the order,
 * and setInfo fills the header fields and a product list built from every package of the order. On
 * submit, onClick checks that a reason was typed, applyRefurn asks for confirmation, and only then
 * is TradeIntf.applyTradeService called. On success the order screens that are still open are told
 * through their static instances to reload.
 */
package com.selretix.activity.tradeservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.activity.myorder.MyOrderActivity;
import com.selretix.activity.myorder.MyOrderDetailActivity2;
import com.selretix.adapter.ApplyRefurnProductListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.order.Trade;
import com.selretix.model.order.TradeExpress;
import com.selretix.model.order.TradeExpressProduct;
import com.selretix.utils.DateUtils;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_apply_refund)
public class ApplyRefurnActivity extends BaseActivity {

	@ViewInject(R.id.progress)
	private ProgressBar progress;
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.product_lv)
	private ListView mListView;
	/**
	 * Replaced in initView by the "trade" extra, so this default instance only lasts until then.
	 */
	private Trade mTrade = new Trade();
	/**
	 * Holds the products of every non-null package, in package order. It is filled once by setInfo
	 * and handed to the list adapter.
	 */
	private List<TradeExpressProduct> mDataList = new ArrayList<TradeExpressProduct>();
	@ViewInject(R.id.trade_no)
	private TextView trade_no;
	@ViewInject(R.id.start_time)
	private TextView start_time;
	@ViewInject(R.id.pay_time)
	private TextView pay_time;
	@ViewInject(R.id.refund_price)
	private TextView refund_price;
	private ApplyRefurnProductListAdapter mListAdapter = null;
	@ViewInject(R.id.apply_reason)
	private EditText apply_reason;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化申请退款界面！");
		AndroidApplication.Instance().addActivity(this);
		// Must run before initView: it applies the @ContentView layout and fills the @ViewInject
		// fields, which are null until then.
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("申请退款");
		// The caller must put a Serializable Trade under the key "trade"; setInfo reads it
		// straight after.
		mTrade = (Trade) getIntent().getExtras().getSerializable("trade");
		setInfo();
	}

	private void setInfo() {
		trade_no.setText(mTrade.getTrade_no() == null ? "" : mTrade
				.getTrade_no());
		// A null packages array leaves the list empty, and null package entries are skipped.
		TradeExpress[] expresses = mTrade.getPackages();
		if (expresses != null) {
			TradeExpressProduct[] sigleProducts = null;
			for (TradeExpress express : expresses) {
				if (express != null) {
					sigleProducts = express.getProducts();
					for (TradeExpressProduct sigleProduct : sigleProducts) {
						mDataList.add(sigleProduct);
					}
				}
			}
		}
		// Built only after mDataList is complete, so the adapter sees every product on its first
		// draw.
		mListAdapter = new ApplyRefurnProductListAdapter(this, mDataList);
		mListView.setAdapter(mListAdapter);
		// Start and pay times are passed to new Date as milliseconds since the epoch and shown
		// with the YMDHMS pattern. A null time shows an empty text.
		start_time.setText(mTrade.getStart_time() == null ? "" : DateUtils
				.dateToString(new Date(mTrade.getStart_time()),
						DateUtils.TIME_PATTERN_YMDHMS));
		pay_time.setText(mTrade.getPay_time() == null ? "" : DateUtils
				.dateToString(new Date(mTrade.getPay_time()),
						DateUtils.TIME_PATTERN_YMDHMS));
		// A null payment price is shown as "0.00" after the currency sign.
		refund_price.setText("￥"
				+ (mTrade.getPayment_price() == null ? "0.00" : mTrade
						.getPayment_price()));
	}

	/**
	 * The request is sent only from the positive button. The negative button just closes the
	 * dialog.
	 */
	private void applyRefurn() {
		AlertDialog.Builder bulider = new AlertDialog.Builder(this);
		bulider.setMessage("您确定要申请退款吗？");
		bulider.setTitle("申请退款");
		bulider.setPositiveButton(getString(R.string.app_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only the trade id, service type "refund", reason and receiver name,
						// mobile and address are filled in. The other arguments are passed as
						// empty strings.
						TradeIntf.applyTradeService(mTrade.getTrade_id() + "",
								"", "", "refund", apply_reason.getText() + "",
								"", "", mTrade.getReceiver_name(),
								mTrade.getReceiver_mobile(),
								mTrade.getReceiver_address(), "",
								ApplyRefurnActivity.this, new XRequestCallBack() {

									@Override
									public void onSuccess(JSONObject json) {
										// After a toast this opens TradeServiceActivity and
										// finishes this screen. It then reloads the order detail
										// and order list screens if their static instances are
										// still set, so they show the new state.
										SysUtils.ToastShort("申请退款成功");
										Intent intent = new Intent(
												ApplyRefurnActivity.this,
												TradeServiceActivity.class);
										startActivity(intent);
										finish();
										if (MyOrderDetailActivity2.instance != null) {
											MyOrderDetailActivity2.instance
													.onLoadData();
										}
										if (MyOrderActivity.instance != null) {
											MyOrderActivity.instance
													.onLoadData(1, false,
															false);
										}
									}

									@Override
									public void onFailure(int errorCode,
											String msg) {
										// A failed request also closes this screen, so a retry
										// means opening it again.
										SysUtils.ToastShort("申请退款错误:" + msg);
										finish();
									}

									@Override
									public void onFinish() {
										SysUtils.endLoading(progress);
									}
								});
						// The dialog is dismissed as soon as the request starts, without waiting
						// for the reply.
						dialog.dismiss();
					}
				});
		bulider.setNegativeButton(getString(R.string.app_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		bulider.create().show();
	}

	@OnClick({ R.id.btn_back, R.id.submit_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.submit_btn:
			// Appending "" turns the Editable into a String. Only a fully empty reason is
			// rejected; spaces alone pass.
			if ("".equals(apply_reason.getText() + "")) {
				SysUtils.ToastShort("请输入申请理由");
			} else {
				applyRefurn();
			}
			break;
		}
	}
}
