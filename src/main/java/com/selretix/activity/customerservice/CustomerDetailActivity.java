package com.selretix.activity.customerservice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.order.OrderDetailsActivity;
import com.selretix.activity.order.OrderRefundActivity;
import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.adapter.ServiceRecordAdapter;
import com.selretix.net.ApiClient;
import com.selretix.utils.ImageOptionsUtils;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.UtilsDialog;
import com.selretix.vo.CustomerResultRespModel;
import com.selretix.vo.CustomerServiceModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 售后服务详情
 */
public class CustomerDetailActivity extends DetailActivity {
	Button interventionButton;
	Button primaryButton;
	Button agreeButton;
	Button refuseButton;
	LinearLayout receiveLayout;
	LinearLayout applyButtonsLayout;
	Dialog interventionDialog;
	Dialog closeDialog;
	Dialog cancelConsultDialog;
	CustomerServiceModel serviceModel;
	String orderServiceId;
	private String orderDetailId;
	/**
	 * Set before each request. The click handler ignores every tap while this is true, so the
	 * response handling must clear it or the page stays locked.
	 */
	boolean loading;

	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	private RelativeLayout productLayout;
	LinearLayout moreGoodsLayout;
	private TextView moreGoodsText;

	// Views
	TextView stateText;
	TextView tipText;
	TextView hintText;
	private TextView remarkText;
	TextView billNoText;
	TextView refundTypeText;

	// header
	TextView orderNoText;
	TextView productNameText;
	TextView skuText;
	TextView priceText;
	TextView buyCountText;
	TextView expressStateText;
	ImageView productLogoView;

	private ListView recordList;

	ServiceRecordAdapter recordAdapter;
	/**
	 * The adapter holds this exact list. Refreshes change its contents in place instead of
	 * replacing it, which keeps the adapter in sync.
	 */
	ArrayList<CustomerResultRespModel> records = new ArrayList<CustomerResultRespModel>();

	/**
	 * The header and footer are inflated with no parent because ListView gives them layout params
	 * when they are added.
	 */
	@SuppressLint("InflateParams")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_service_detail);
		recordAdapter = new ServiceRecordAdapter(this, records);
		setTitleText("售后详情");
		setRightVisible(true);
		setRightText("订单详情");
		setRightTextColor(getResources().getColor(R.color.mainTitleColor));
		setRightClickListener(clickListener);

		View header = getLayoutInflater().inflate(
				R.layout.customer_service_detail_header, null);

		stateText = (TextView) header.findViewById(R.id.serviceStatus);
		tipText = (TextView) header.findViewById(R.id.serviceDesc);
		hintText = (TextView) header.findViewById(R.id.serviceHint);
		remarkText = (TextView) header.findViewById(R.id.customerServiceNO);
		billNoText = (TextView) header.findViewById(R.id.refundBillNo);
		refundTypeText = (TextView) header.findViewById(R.id.refundType);

		// header
		orderNoText = (TextView) header.findViewById(R.id.orderNumber);
		productNameText = (TextView) header.findViewById(R.id.productName);
		skuText = (TextView) header.findViewById(R.id.index);
		priceText = (TextView) header.findViewById(R.id.refundMoney);
		buyCountText = (TextView) header.findViewById(R.id.buyCount);
		expressStateText = (TextView) header.findViewById(R.id.expressStatus);
		productLogoView = (ImageView) header.findViewById(R.id.productIcon);
		productLayout = (RelativeLayout) header.findViewById(R.id.order_detail);
		productLayout.setOnClickListener(clickListener);
		moreGoodsLayout = (LinearLayout) header
				.findViewById(R.id.more_product_bar);
		moreGoodsText = (TextView) header.findViewById(R.id.more_goods);
		moreGoodsText.setOnClickListener(clickListener);

		// footer
		View footer = getLayoutInflater().inflate(
				R.layout.customer_service_detail_footer, null);
		interventionButton = (Button) footer
				.findViewById(R.id.applyForIntervention);
		primaryButton = (Button) footer.findViewById(R.id.consultPlatform);
		agreeButton = (Button) footer.findViewById(R.id.consultAgreeRefund);
		refuseButton = (Button) footer.findViewById(R.id.consultRefuse);
		receiveLayout = (LinearLayout) footer
				.findViewById(R.id.consultReceiveLayout);
		applyButtonsLayout = (LinearLayout) footer
				.findViewById(R.id.applyForButtons);
		interventionButton.setOnClickListener(clickListener);
		primaryButton.setOnClickListener(clickListener);
		agreeButton.setOnClickListener(clickListener);
		refuseButton.setOnClickListener(clickListener);

		recordList = (ListView) findViewById(R.id.customer_service_record);
		recordList.setHeaderDividersEnabled(false);
		// Older ListView versions reject header views added after setAdapter, so keep this order.
		recordList.addHeaderView(header);
		recordList.addFooterView(footer);
		recordList.setAdapter(recordAdapter);

		orderServiceId = getIntent().getStringExtra("order_service_id");
		orderDetailId = getIntent().getStringExtra("order_detail_id");

		loadServiceDetail(orderServiceId);
	}

	/**
	 * The service id wins. The detail id is sent only when no service id exists, and the request
	 * goes out with no keys if both are null. Refreshes pass the field, which may have been filled
	 * in from a response.
	 */
	private void loadServiceDetail(String orderServiceId) {
		loading = true;
		String order_detail_id = orderDetailId;
		ServiceDetailCallback callback = new ServiceDetailCallback(this);
        TreeMap<String, String> params = new TreeMap<String, String>();
        if (orderServiceId != null) {
            params.put("order_service_id", orderServiceId);
        } else if (order_detail_id != null) {
            params.put("fk_order_detail_id", order_detail_id);
        }
        ApiClient.request("selretix.order.service.get", params, this, callback);
	}

	/**
	 * 根据售后服务数据刷新页面和底部按钮
	 */
	void showServiceDetail() {
		if (serviceModel != null) {
			// When the page is opened with only an order detail id, the service id is learned here
			// and used by every later request and refresh.
			if (orderServiceId == null) {
				orderServiceId = serviceModel.order_service_id;
			}
			// The records are replaced only when the response carries a list. A null list leaves
			// the previous rows showing.
			if (serviceModel.order_service_records != null) {
				records.clear();
				records.addAll(serviceModel.order_service_records);
				recordAdapter.notifyDataSetChanged();
			}
			stateText.setText(serviceModel.sub_state_name);
			tipText.setText("申请将达成，并退款给您");
			hintText.setText("您需要重新修改退款申请");
			billNoText.setText(serviceModel.bill_no);
			productNameText.setText(serviceModel.product_name);
			skuText.setText(serviceModel.sku_property_value);
			// This value is not displayed here. The default of "1" goes along with the model that
			// is passed to OrderRefundActivity when the application is modified.
			if (TextUtils.isEmpty(serviceModel.refund_count)) {
				serviceModel.refund_count = "1";
			}
			priceText.setText(String.valueOf(serviceModel.product_price));
			buyCountText.setText(serviceModel.buy_count);
			// The "more goods" bar shows only for a whole-order service (no order_detail_id) whose
			// order holds more than one item.
			if (serviceModel.order_detail_id == null && serviceModel.order != null
					&& serviceModel.order.getGoods().size() > 1) {
				moreGoodsLayout.setVisibility(View.VISIBLE);
			} else {
				moreGoodsLayout.setVisibility(View.GONE);
			}
			if (serviceModel.order != null) {
				orderNoText.setText(serviceModel.order.getOrder_no());
				String expressState = "";
				// Only express_state values 1 to 3 have a label. Any other value shows empty text.
				if (serviceModel.express_state == 1) {
					expressState = "待发货";
				} else if (serviceModel.express_state == 2) {
					expressState = "已发货";
				} else if (serviceModel.express_state == 3) {
					expressState = "已签收";
				}
				expressStateText.setText(expressState);
				// The refund type is written only when an order is present. Otherwise the previous
				// text stays.
				if (serviceModel.order_detail_id != null) {
					refundTypeText.setText("单品退款");
				} else {
					refundTypeText.setText("订单退款");
				}
			}
			imageLoader = ConfigManager.imageLoader;
			imageOptions = ImageOptionsUtils.getOptions(2130837603);
			imageLoader.displayImage(serviceModel.product_logo_rsurl,
					productLogoView, imageOptions);
			// Types 1 and 2 get the buyer buttons, and type 3 gets the seller agree and refuse
			// buttons. Other types change no visibility, so the layout keeps its earlier state.
			// The state checks below must match the ones in the click handler, which picks the
			// action for each label.
			if (1 != serviceModel.order_type && 2 != serviceModel.order_type) {
				if (3 == serviceModel.order_type) {
					applyButtonsLayout.setVisibility(View.GONE);
					receiveLayout.setVisibility(View.VISIBLE);
					if ("applying".equals(serviceModel.state_code)) {
						agreeButton.setText(resources.getString(R.string.service_agree_refund));
						refuseButton.setText(resources.getString(R.string.service_refuse_refund));
					} else if ("dealing".equals(serviceModel.state_code)
							&& "wait_seller_deal".equals(serviceModel.sub_state_code)
							&& "等待商家确认收货".equals(serviceModel.marked_words)) {
						agreeButton.setText("确认收货并退款");
						refuseButton.setText("拒绝确认收货");
					} else {
						receiveLayout.setVisibility(View.GONE);
					}
				}
			} else {
				applyButtonsLayout.setVisibility(View.VISIBLE);
				receiveLayout.setVisibility(View.GONE);
				if ("applying".equals(serviceModel.state_code)) {
					interventionButton.setVisibility(View.GONE);
					primaryButton.setText(resources.getString(R.string.service_close_apply));
				} else if ("dealing".equals(serviceModel.state_code)
						&& "wait_buyer_deal".equals(serviceModel.sub_state_code)
						&& serviceModel.marked_words != null
						&& serviceModel.marked_words.contains("同意")) {
					interventionButton.setVisibility(View.GONE);
					primaryButton.setText("填写退货物流");
				} else if ("dealing".equals(serviceModel.state_code)
						&& "wait_buyer_deal".equals(serviceModel.sub_state_code)
						&& serviceModel.marked_words != null
						&& serviceModel.marked_words.contains("拒绝")) {
					interventionButton.setVisibility(View.VISIBLE);
					interventionButton.setText(resources.getString(R.string.service_intervention));
					primaryButton.setText("修改退款申请");
				} else if ("dealing".equals(serviceModel.state_code)
						&& "consulting".equals(serviceModel.sub_state_code)) {
					interventionButton.setVisibility(View.GONE);
					primaryButton.setText("撤销平台客服介入");
				} else {
					applyButtonsLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Taps do nothing until the first response arrives and during each reload.
			if (serviceModel == null || loading) {
				return;
			}
			switch (v.getId()) {
			case R.id.applyForIntervention:
				// Each dialog is built once. Its confirm and cancel buttons come back to this
				// listener, which decides which dialog is meant by checking which one is showing.
				if (interventionDialog == null) {
					interventionDialog = UtilsDialog.showTwoButtonDialog(
							context,
							"申请平台介入",
							"如您与卖家协商不一致，可申请客服介入帮您与卖家协商，但最终结果以双方实际情况为准",
							"申请介入", "取消", clickListener);
				}
				interventionDialog.show();
				break;
			case R.id.consultPlatform:
				if ("applying".equals(serviceModel.state_code)) {// 待处理，撤销申请
					if (closeDialog == null) {
						closeDialog = UtilsDialog
								.showTwoButtonDialog(
										context,
										"关闭退款申请",
										"如您主动关闭正在处理的退款后，您无法再次发起退款申请，请务必谨慎操作",
										"关闭退款", "取消", clickListener);
					}
					closeDialog.show();

				} else if ("dealing".equals(serviceModel.state_code)
						&& "wait_buyer_deal".equals(serviceModel.sub_state_code)
						&& serviceModel.marked_words != null
						&& serviceModel.marked_words.contains("同意")) { // 商家同意,等待填写物流单
					Intent intent = new Intent(context,
							CustomerExpressActivity.class);
					intent.putExtra("order_service_id", orderServiceId);
					startActivityForResult(intent, 0);

				} else if ("dealing".equals(serviceModel.state_code)
						&& "wait_buyer_deal".equals(serviceModel.sub_state_code)
						&& serviceModel.marked_words != null
						&& serviceModel.marked_words.contains("拒绝")) { // 商家拒绝，重新修改退款申请
					Intent intent = new Intent(context,
							OrderRefundActivity.class);
					intent.putExtra("model", serviceModel);
					intent.putExtra("modify", true);
					startActivityForResult(intent, 1);

				} else if ("dealing".equals(serviceModel.state_code)
						&& "consulting".equals(serviceModel.sub_state_code)) {// 平台介入,撤销平台介入
					if (cancelConsultDialog == null) {
						cancelConsultDialog = UtilsDialog
								.showTwoButtonDialog(
										context,
										"撤销平台客服介入",
										"如您撤销平台客服介入，申请将会关闭，您无法再次发起退款申请，请务必谨慎操作",
										"确定", "取消", clickListener);
					}
					cancelConsultDialog.show();
				}

				break;
			case R.id.consultAgreeRefund:
				if ("applying".equals(serviceModel.state_code)) {
					Intent intent = new Intent(context,
							AgreeRefundActivity.class);
					// If deal_type is neither "return" nor "refund", "from" is left out and
					// AgreeRefundActivity opens in refuse mode.
					if ("return".equals(serviceModel.deal_type)) {
						intent.putExtra("from", 1);
					} else if ("refund".equals(serviceModel.deal_type)) {
						intent.putExtra("from", 2);
					}
					intent.putExtra("order_service_id",
							serviceModel.order_service_id);
					intent.putExtra("deal_name", serviceModel.deal_type_name);
					intent.putExtra("refund_price", serviceModel.refund_price);
					// Every AgreeRefundActivity launch uses request code 2. The page reloads only
					// on RESULT_OK.
					startActivityForResult(intent, 2);

				} else if ("dealing".equals(serviceModel.state_code)
						&& "wait_seller_deal"
								.equals(serviceModel.sub_state_code)
						&& "等待商家确认收货".equals(serviceModel.marked_words)) {

					String memberId = PrefsUtils.getString("MERBERID", "");
					ReceivingConfirmCallback callback = new ReceivingConfirmCallback(CustomerDetailActivity.this);
					TreeMap<String, String> params = new TreeMap<String, String>();
					params.put("order_service_id", orderServiceId);
					params.put("member_id", memberId);
					ApiClient.request("selretix.order.service.receiving.confirm",
							params, CustomerDetailActivity.this, callback);
				}
				break;
			case R.id.consultRefuse:
				if ("applying".equals(serviceModel.state_code)) {
					Intent intent = new Intent(context,
							AgreeRefundActivity.class);
					intent.putExtra("from", 0);
					intent.putExtra("order_service_id", serviceModel.order_service_id);
					intent.putExtra("deal_name", serviceModel.deal_type_name);
					intent.putExtra("refund_price", serviceModel.refund_price);
					startActivityForResult(intent, 2);
				} else if ("dealing".equals(serviceModel.state_code)
						&& "wait_seller_deal"
								.equals(serviceModel.sub_state_code)
						&& "等待商家确认收货".equals(serviceModel.marked_words)) { // 商家拒绝确认收货

					Intent intent = new Intent(context,
							AgreeRefundActivity.class);
					intent.putExtra("from", 3);
					intent.putExtra("order_service_id", serviceModel.order_service_id);
					intent.putExtra("deal_name", serviceModel.deal_type_name);
					intent.putExtra("refund_price", serviceModel.refund_price);
					startActivityForResult(intent, 2);
				}
				break;
			case R.id.cancel:// 对话框取消
				if (interventionDialog != null && interventionDialog.isShowing()) {
					interventionDialog.dismiss();
				}
				if (closeDialog != null && closeDialog.isShowing()) {
					closeDialog.dismiss();
				}
				if (cancelConsultDialog != null
						&& cancelConsultDialog.isShowing()) {
					cancelConsultDialog.dismiss();
				}
				break;
			case R.id.confirm:
				// The checks run in a fixed order, so if two dialogs were showing, only the first
				// matching action would be sent.
				if (interventionDialog != null && interventionDialog.isShowing()) { // 申请平台介入
					interventionDialog.dismiss();
					String memberId = PrefsUtils.getString("MERBERID", "");
					ConsultCallback callback = new ConsultCallback(CustomerDetailActivity.this);
					TreeMap<String, String> params = new TreeMap<String, String>();
					params.put("order_service_id", orderServiceId);
					params.put("member_id", memberId);
					ApiClient.request("selretix.order.service.consult", params,
							CustomerDetailActivity.this, callback);
				} else if (closeDialog != null && closeDialog.isShowing()) { // 关闭退款申请
					closeDialog.dismiss();
					String memberId = PrefsUtils.getString("MERBERID", "");
					CloseRefundCallback callback = new CloseRefundCallback(CustomerDetailActivity.this);
					TreeMap<String, String> params = new TreeMap<String, String>();
					params.put("order_service_id", orderServiceId);
					params.put("member_id", memberId);
					ApiClient.request("selretix.order.service.close", params,
							CustomerDetailActivity.this, callback);
				} else if (cancelConsultDialog != null
						&& cancelConsultDialog.isShowing()) { // 撤销申请介入
					cancelConsultDialog.dismiss();
					String memberId = PrefsUtils.getString("MERBERID", "");
					ConsultCancelCallback callback = new ConsultCancelCallback(CustomerDetailActivity.this);
					TreeMap<String, String> params = new TreeMap<String, String>();
					params.put("order_service_id", orderServiceId);
					params.put("member_id", memberId);
					ApiClient.request("selretix.order.service.consult.cancel",
							params, CustomerDetailActivity.this, callback);
				}
				break;
			case R.id.order_detail:// 商品详情
				if (serviceModel.order_type == 1
						|| serviceModel.order_type == 2) {
					Intent intent = new Intent(CustomerDetailActivity.this,
							CommodtyDetailActivity.class);
					// Only one id is sent, and game_id takes priority over product_id.
					if (serviceModel.game_id != null) {
						intent.putExtra("game_id", serviceModel.game_id);
					}
					else{
						intent.putExtra("product_id", serviceModel.product_id);
					}
					startActivity(intent);
				}
				break;
			case R.id.more_goods:
				Intent intent = new Intent(CustomerDetailActivity.this,
						MoreGoodsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("orderResult", serviceModel.order);
				bundle.putInt("order_type", serviceModel.order_type);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.right_text:
				Intent intent1 = new Intent();
				// order_id is left out when the model has no order.
				if (serviceModel.order != null) {
					intent1.putExtra("order_id", serviceModel.order.getOrder_id());
				}
				intent1.setClass(context, OrderDetailsActivity.class);
				context.startActivity(intent1);
				break;
			// This dismisses the same dialogs as cancel, then falls through to default, which only
			// breaks.
			case R.id.progressBar1:
				if (interventionDialog != null && interventionDialog.isShowing()) {
					interventionDialog.dismiss();
				}
				if (closeDialog != null && closeDialog.isShowing()) {
					closeDialog.dismiss();
				}
				if (cancelConsultDialog != null
						&& cancelConsultDialog.isShowing()) {
					cancelConsultDialog.dismiss();
				}	
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 && resultCode == RESULT_OK) { // 买家填写物流信息后刷新页面
			loadServiceDetail(orderServiceId);
		} else if (requestCode == 1) { // 重新编辑退款申请后刷新页面
			loadServiceDetail(orderServiceId);
		} else if (requestCode == 2 && resultCode == RESULT_OK) { //同意退款后返回刷新页面
			loadServiceDetail(orderServiceId);
		}
	}

}
