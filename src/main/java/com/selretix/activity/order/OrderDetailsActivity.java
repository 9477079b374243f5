/*
 * Shows and acts on one order. onCreate reads order_id, init finds the views and attaches the
 * goods adapter, and loadOrder clears the screen by binding null, then sends the
 * "selretix.order.get" request through ApiClient with a LoadCallback. bindOrder turns the trade
 * state code and order type into visible action buttons and their listeners. It also fills the
 * header, amounts, remark and receiver or pickup details, and pushes state into the adapter before
 * refilling the shared goods list. The cancel and receipt dialog listeners call back into
 * closeOrder and signOrder. Screens started for result come back through onActivityResult, which
 * reloads the order for most request codes and finishes after payment.
 */
package com.selretix.activity.order;

import com.selretix.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.Constants_Selretix.OrderType;
import com.selretix.Constants_Selretix.TradeState;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.shopping.PaymentMethodActivity;
import com.selretix.common.MyListView;
import com.selretix.net.ApiClient;
import com.selretix.utils.DateUtils2;
import com.selretix.utils.NetworkUtils;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.OrderResult;
import com.selretix.vo.response.OrderResult.OrderPickupResult;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList;
import com.selretix.vo.response.OrderResult.UcOrderGoodResultList.UcOrderGoodResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * 订单详情页面
 */
public class OrderDetailsActivity extends DetailActivity {

	/**
	 * Set to null at the start of each load. It is read by clickListener, DialogListener_2, the
	 * adapter and several bindOrder branches for service id and state.
	 */
	OrderResult orderResult;
	/**
	 * Defaults to 0 when the extra is absent. It is sent as order_id in the get, close and sign
	 * requests and passed to the logistics screen.
	 */
	long orderId;
	/**
	 * Hidden in init and again on every RESULT_OK return.
	 */
	ScrollView contentScroll;
	private TextView orderTypeText;
	private TextView stateText;
	private TextView goodsTotalText;
	private TextView storeNameText;
	private TextView orderNoText;
	private TextView noFreightText;
	private TextView freightText;
	private TextView signTimeText;
	private TextView discountText;
	private TextView pickupNameText;
	private TextView pickupMobileText;
	private TextView receiverAddressText;
	private TextView pickupInfoTitleText;
	private TextView pickupAddressText;
	private TextView pickupContactText;
	private TextView pickupPhoneText;
	private TextView pickupBusinessTimeText;
	private TextView paymentAmountText;
	private TextView startTimeText;
	private TextView extendTimeText;
	private TextView paidTimeText;
	/**
	 * payButton, changePriceButton, deliverButton, serviceButton and cancelButton are found only
	 * inside the bindOrder branches that show them, so they stay null until such a branch runs.
	 * The null-result reset checks each one before hiding it.
	 */
	private Button payButton;
	private Button changePriceButton;
	private Button deliverButton;
	private Button confirmButton;
	private Button extendButton;
	private Button serviceButton;
	private Button refundButton;
	private Button logisticsButton;
	private LinearLayout actionLayout;
	private LinearLayout extendLayout;
	private LinearLayout signLayout;
	private LinearLayout pickupPlaceLayout;
	private LinearLayout receiverLayout;
	private LinearLayout freightLayout;
	private LinearLayout noDiscountLayout;
	private LinearLayout discountLayout;
	private LinearLayout pickupAddressLayout;
	private MyListView goodsListView;
	private Button cancelButton;

	/**
	 * Handed to the adapter by reference in init. bindOrder clears and refills it in place, so the
	 * adapter's reference stays valid and the field must not be reassigned.
	 */
	private List<OrderResult.UcOrderGoodResultList> goodsList = new ArrayList<OrderResult.UcOrderGoodResultList>();

	/**
	 * 页面控件点击时间
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			switch (view.getId()) {

			case R.id.confirm:
			case R.id.progressBar1:
				// Returns result code 21 to whatever started this screen, then closes.
				setResult(21);
				finish();
				break;

			// 确认发货
			case R.id.order_deliver_btn:
				Intent intentDeliver = new Intent();
				intentDeliver.setClass(OrderDetailsActivity.this, OrderDeliverActivity.class);
				intentDeliver.putExtra("orderResult", orderResult);
				startActivity(intentDeliver);
				// Not started for result; this screen finishes instead of waiting to reload.
				finish();
				break;

			// 付款
			case R.id.order_pay_btn:
				if (!NetworkUtils.isNetworkAvailable(context)) {
					ToastUtils.showToast(OrderDetailsActivity.this.getString(R.string.app_networkNotAvailable));
					return;
				}

				Intent intent = new Intent();
				intent.setClass(OrderDetailsActivity.this, PaymentMethodActivity.class);

				intent.putExtra("trade_id", orderResult.getFk_trade_id());
				intent.putExtra("order_id", orderResult.getOrder_id());
				// A null order number is sent as 0L. Any other value goes through Long.parseLong,
				// which throws NumberFormatException on non-numeric text.
				intent.putExtra("order_no", orderResult.getOrder_no() == null ? 0L : Long.parseLong(orderResult.getOrder_no()));
				intent.putExtra("totalPrice", "" + orderResult.getPayment_amount());
				intent.putExtra("economize", orderResult.getDiscount_amount() <= 0 ? "" : "(为你节省" + orderResult.getDiscount_amount() + "元)");

				// 0x17 is the payment case in onActivityResult, which finishes this screen on
				// RESULT_OK instead of reloading.
				startActivityForResult(intent, 0x17);
				break;

			// 修改价格
			case R.id.order_change_price_btn:
				Intent changePrice = new Intent(OrderDetailsActivity.this, ChangePriceActivity.class);
				changePrice.putExtra("orderResult", orderResult);
				// On RESULT_OK, request code 0x1a reloads the order with the new price.
				startActivityForResult(changePrice, 0x1a);
				break;

			// 延长收货
			case R.id.order_extend_btn:
				Intent intentExtend = new Intent();
				intentExtend.setClass(OrderDetailsActivity.this, ExtendedActivity.class);
				intentExtend.putExtra("orderResult", orderResult);
				// On RESULT_OK, request code 0x16 reloads the order.
				startActivityForResult(intentExtend, 0x16);
				break;

			// 退款
			case R.id.order_refund_btn:
				Intent intentRefund = new Intent();
				intentRefund.setClass(OrderDetailsActivity.this, OrderRefundActivity.class);
				intentRefund.putExtra("orderResult", orderResult);
				// On RESULT_OK, request code 0x19 reloads the order.
				startActivityForResult(intentRefund, 0x19);
				break;

			// 查看物流(物流跟踪)
			case R.id.order_logistics_btn:
				Intent intent_logistics = new Intent();
				intent_logistics.setClass(OrderDetailsActivity.this, TradeExpressActivity.class);
				intent_logistics.putExtra("orderId", orderId);
				intent_logistics.putExtra("tradeId", orderResult.getFk_trade_id());
				// Started without a result, so coming back does not reload the order.
				startActivity(intent_logistics);
				break;

			default:
				break;

			}
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selretix.activity.DetailActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);
		setTitleText("订单详情");
		// With no extra this is 0, and the requests then go out with order_id "0".
		orderId = getIntent().getLongExtra("order_id", 0l);

		// init must come first: bindOrder, called from loadOrder, uses itemAdapter and the views
		// init finds.
		init();
		loadOrder();
	}

	/**
	 * 加载页面控件，添加监听事件
	 */
	private void init() {

		goodsListView = (MyListView) findViewById(R.id.order_goods_list);
		confirmButton = (Button) findViewById(R.id.order_confirm_btn);
		extendButton = (Button) findViewById(R.id.order_extend_btn);

		// The activity is passed as both the owning activity and the inflater's context.
		itemAdapter = new OrderDetailsActivity$OrderItemAdapter(this, this, goodsList);
		goodsListView.setAdapter(itemAdapter);
		goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));

		orderTypeText = (TextView) findViewById(R.id.order_type_text);
		stateText = (TextView) findViewById(R.id.order_state_text);
		goodsTotalText = (TextView) findViewById(R.id.order_goods_total);
		storeNameText = (TextView) findViewById(R.id.order_store_name);
		orderNoText = (TextView) findViewById(R.id.order_no);
		noFreightText = (TextView) findViewById(R.id.order_no_freight);
		freightText = (TextView) findViewById(R.id.order_freight);
		signTimeText = (TextView) findViewById(R.id.order_sign_time);
		discountText = (TextView) findViewById(R.id.order_discount);
		pickupNameText = (TextView) findViewById(R.id.pickup_name);
		pickupMobileText = (TextView) findViewById(R.id.pickup_mobile);
		receiverAddressText = (TextView) findViewById(R.id.receiver_address);
		pickupInfoTitleText = (TextView) findViewById(R.id.pickup_info_title);
		pickupAddressText = (TextView) findViewById(R.id.pickup_address);
		pickupContactText = (TextView) findViewById(R.id.pickup_contact);
		pickupPhoneText = (TextView) findViewById(R.id.pickup_phone);
		pickupBusinessTimeText = (TextView) findViewById(R.id.pickup_business_time);
		paymentAmountText = (TextView) findViewById(R.id.payment_amount);
		paidTimeText = (TextView) findViewById(R.id.order_paid_time);
		startTimeText = (TextView) findViewById(R.id.start_time);
		extendTimeText = (TextView) findViewById(R.id.order_extend_time);
		actionLayout = (LinearLayout) findViewById(R.id.order_action_layout);
		extendLayout = (LinearLayout) findViewById(R.id.order_extend_layout);
		signLayout = (LinearLayout) findViewById(R.id.order_sign_layout);
		pickupPlaceLayout = (LinearLayout) findViewById(R.id.pickup_place_layout);
		receiverLayout = (LinearLayout) findViewById(R.id.receiver_layout);
		freightLayout = (LinearLayout) findViewById(R.id.order_freight_layout);
		noDiscountLayout = (LinearLayout) findViewById(R.id.order_no_discount_layout);
		discountLayout = (LinearLayout) findViewById(R.id.order_discount_layout);
		pickupAddressLayout = (LinearLayout) findViewById(R.id.pickup_address_layout);
		logisticsButton = (Button) findViewById(R.id.order_logistics_btn);
		refundButton = (Button) findViewById(R.id.order_refund_btn);

		// Only the logistics listener is attached here. The other buttons get listeners in
		// bindOrder when their state shows them.
		logisticsButton.setOnClickListener(clickListener);

		contentScroll = (ScrollView) findViewById(R.id.order_content_scroll);
		contentScroll.setVisibility(View.GONE);
	}

	/**
	 * 加载订单数据
	 */
	private void loadOrder() {
		// Binding null first hides the state-dependent buttons and layouts a previous bind may
		// have shown, for example after returning from another screen.
		orderResult = null;
		bindOrder(orderResult);
		LoadCallback callback = new LoadCallback(this);

		String method = "selretix.order.get";
		TreeMap<String, String> paramter = new TreeMap<String, String>();
		paramter.put("order_id", Long.toString(orderId));

		ApiClient.request(method, paramter, this, callback);
	}

	/**
	 * 绑定订单数据
	 * 
	 * @param result
	 */
	void bindOrder(OrderResult result) {

		// Resets only visibility, and only for these buttons and layouts. Texts, the goods list,
		// the logistics button and the action and sign layouts keep their earlier values.
		if (result == null) {
			if (cancelButton != null)
				cancelButton.setVisibility(View.GONE);
			if (serviceButton != null)
				serviceButton.setVisibility(View.GONE);
			if (deliverButton != null)
				deliverButton.setVisibility(View.GONE);
			if (payButton != null)
				payButton.setVisibility(View.GONE);
			if (refundButton != null)
				refundButton.setVisibility(View.GONE);
			if (confirmButton != null)
				confirmButton.setVisibility(View.GONE);
			if (extendButton != null)
				extendButton.setVisibility(View.GONE);
			if (changePriceButton != null)
				changePriceButton.setVisibility(View.GONE);
			if (extendLayout != null)
				extendLayout.setVisibility(View.GONE);
			if (discountLayout != null)
				discountLayout.setVisibility(View.GONE);
			if (noDiscountLayout != null)
				noDiscountLayout.setVisibility(View.GONE);
		} else {
			// A null state code becomes "", so the equals chains below can run without a null
			// check.
			String stateCode = (result.getState_code() == null) ? "" : result.getState_code();
			int order_type = result.getOrder_type();
			itemAdapter.setStateCode(stateCode);
			itemAdapter.setOrderType(order_type);
			stateText.setText(result.getState_name());

			OrderResult.OrderPickupResult orderInfo = result.getPickup_info();
			// A non-empty pickup-place phone number marks a pickup-place order. It switches the
			// info section to pickup details, hides logistics, and keeps the receipt button
			// hidden.
			String pickupplace_phone_number = orderInfo.getPickupplace_phone_number();

			if (stateCode.equals(Constants_Selretix.TradeState.WAIT_BUYER_PAY.getValue())) {// 等待买家付款

				cancelButton = (Button) findViewById(R.id.order_cancel_btn);
				cancelButton.setVisibility(View.VISIBLE);
				// A new listener per bind, so its lazily built dialog is also new.
				cancelButton.setOnClickListener(new OrderDetailsActivity$DialogListener(this));
				
				// Waiting for payment: purchase orders get the pay button, and every other type
				// gets change price.
				if (order_type == Constants_Selretix.OrderType.PURCHASE.getValue()) {// 买货
					payButton = (Button) findViewById(R.id.order_pay_btn);
					payButton.setVisibility(View.VISIBLE);
					payButton.setOnClickListener(clickListener);
				} else{// 寄货，自提
					changePriceButton = (Button) findViewById(R.id.order_change_price_btn);
					changePriceButton.setOnClickListener(clickListener);
					changePriceButton.setVisibility(View.VISIBLE);
				}
				
			} else if (stateCode.equals(Constants_Selretix.TradeState.WAIT_SELLER_SEND.getValue())) {// 等待卖家发货

				actionLayout.setVisibility(View.VISIBLE);
				serviceButton = (Button) findViewById(R.id.order_service_btn);
				// Order type 0 gets no buttons in this state.
				if (order_type != 0) {
					if (order_type == Constants_Selretix.OrderType.PURCHASE.getValue() || order_type == Constants_Selretix.OrderType.CONSIGNMENT.getValue()) {// 买货、寄货
						// Service state null shows refund, and 1 or 2 shows the service button.
						// Any other value shows neither.
						if (orderResult.getService_state() == null) {// 无售后
							refundButton.setVisibility(View.VISIBLE);
							refundButton.setOnClickListener(clickListener);
						} else if (orderResult.getService_state() == 1 || orderResult.getService_state() == 2) {
							serviceButton.setVisibility(View.VISIBLE);
							serviceButton.setOnClickListener(new OrderDetailsActivity$ServiceClickListener(this, result.getService_id()));
						}
					}
					// Self-pickup buttons are handled by bindSelfButtons, which needs
					// serviceButton, found just above.
					if (order_type == Constants_Selretix.OrderType.SELF.getValue()) {// 自提
						bindSelfButtons(result, order_type);
					}
				}
			} else if (stateCode.equals(Constants_Selretix.TradeState.WAIT_BUYER_CONFIRM.getValue()) || stateCode.equals(Constants_Selretix.TradeState.SECTION_SEND_GOODS.getValue())) {// 等待买家收货/部分发货

				serviceButton = (Button) findViewById(R.id.order_service_btn);
				// The service button follows the order's service id. Purchase orders waiting for
				// confirmation hide it again below.
				if (orderResult.getService_id() != null) {
					serviceButton.setVisibility(View.VISIBLE);
					serviceButton.setOnClickListener(new OrderDetailsActivity$ServiceClickListener(this, result.getService_id()));
				}else{
					serviceButton.setVisibility(View.GONE);
				}
				
				// Logistics shows only when has_logistics is exactly 1. Pickup-place orders hide
				// it again near the end.
				if (result.getHas_logistics() != null && result.getHas_logistics() == 1) {
					logisticsButton.setVisibility(View.VISIBLE);
				}

				actionLayout.setVisibility(View.VISIBLE);
				paidTimeText.setVisibility(View.VISIBLE);
				// The receipt and extend logic applies only to purchase orders waiting for buyer
				// confirmation, not to partial shipment.
				if (order_type == Constants_Selretix.OrderType.PURCHASE.getValue() && stateCode.equals(Constants_Selretix.TradeState.WAIT_BUYER_CONFIRM.getValue())) {// 买货
					serviceButton.setVisibility(View.GONE);
					boolean isService = false;
					List<OrderResult.UcOrderGoodResultList> good_list = result.getGood_lists();
					if (good_list != null) {
						OrderResult.UcOrderGoodResultList.UcOrderGoodResult uor;
						for (int i = 0; i < good_list.size(); i++) {
							uor = good_list.get(i).getGood_list();
							// An item counts as under service when it has a service id and its
							// service state code is neither closed nor finished. The first such
							// item ends the scan.
							if (uor.getService_id() != null
									&& !uor.getService_state_code().equals(
											Constants_Selretix.CustomerServiceState.SERVICE_CLOSED.getValue())
									&& !uor.getService_state_code().equals(
											Constants_Selretix.CustomerServiceState.SERVICE_FINISHED.getValue())) {
								isService = true;
								break;
							}
						}

						// 如果没有售后，显示确认收货，延长收货按钮
						if (StringUtils.isEmpty(pickupplace_phone_number) && !isService) {
							confirmButton.setVisibility(View.VISIBLE);
							confirmButton.setOnClickListener(new OrderDetailsActivity$DialogListener_2(this));
							findViewById(R.id.order_confirm_tip).setVisibility(View.GONE);
						} else {
							findViewById(R.id.order_confirm_tip).setVisibility(View.VISIBLE);
						}

						// 订单已延长收货，显示延长收货时间
						if (result.getExtend_time() != null) {
							extendLayout.setVisibility(View.VISIBLE);
							extendTimeText.setText(DateUtils2.formatDate(new Date(result.getExtend_sing_time()), null));
						} else {
							if (!isService) {
								extendButton.setVisibility(View.VISIBLE);
								extendButton.setOnClickListener(clickListener);
							}
						}
					}
				}

				if (stateCode.equals(Constants_Selretix.TradeState.SECTION_SEND_GOODS.getValue())) {
					// Partial shipment also runs bindSelfButtons, which acts only on self-pickup
					// orders.
					bindSelfButtons(result, order_type);
				}
				actionLayout.setVisibility(View.VISIBLE);

			} else if (stateCode.equals(Constants_Selretix.TradeState.TRADE_FINISHED.getValue())) {// 已成功
				if (result.getHas_logistics() != null && result.getHas_logistics() == 1)
					logisticsButton.setVisibility(View.VISIBLE);

				actionLayout.setVisibility(View.VISIBLE);
				signLayout.setVisibility(View.VISIBLE);
				signTimeText.setText(result.getLast_sign_time() == null ? "" : DateUtils2.formatDate(
						new Date(result.getLast_sign_time()), null));
				// Set before the notifyDataSetChanged below, so finished rows see the flag.
				itemAdapter.setSupportSellService(result.getIs_support_sell_service());

			} else if (stateCode.equals(Constants_Selretix.TradeState.TRADE_CLOSED.getValue())) {// 已关闭
				// Replaces the state name set from the server above with fixed text.
				this.stateText.setText("已关闭");

				if (orderResult.getService_id() != null) {
					serviceButton = (Button) findViewById(R.id.order_service_btn);
					serviceButton.setVisibility(View.VISIBLE);
					serviceButton.setOnClickListener(new OrderDetailsActivity$ServiceClickListener(this, result.getService_id()));
				}
				// Closed orders show the action area only when a payment time exists.
				if (result.getPay_time() != null) {
					actionLayout.setVisibility(View.VISIBLE);
				}
			}

			// 给列表适配器赋值
			itemAdapter.setOrderResult(result);

			// 绑定数据， 商品列表
			List<OrderResult.UcOrderGoodResultList> good_list = result.getGood_lists();
			// Cleared even when the new list is null or empty, so old rows disappear.
			goodsList.clear();
			if (good_list != null && good_list.size() > 0) {
				goodsList.addAll(good_list);
			}
			itemAdapter.notifyDataSetChanged();

			// 绑定数据，订单头信息
			orderTypeText.setText(Constants_Selretix.OrderType.valueOf(order_type).getName());
			// Waiting for buyer confirmation uses the local state name instead of the server's
			// state_name.
			if (stateCode.equals(Constants_Selretix.TradeState.WAIT_BUYER_CONFIRM.getValue()))
				stateText.setText(Constants_Selretix.TradeState.WAIT_BUYER_CONFIRM.getName());
			// Self-pickup orders show the buyer's store name; all other types show the seller's.
			if (order_type == Constants_Selretix.OrderType.SELF.getValue()) {
				storeNameText.setText(result.getBuyer_store_name());
			} else {
				storeNameText.setText(result.getSeller_store_name());
			}
			goodsTotalText.setText(StringUtils.formatMoney("" + result.getOrder_goods_total_amount()));
			paymentAmountText.setText(StringUtils.formatMoney("" + result.getPayment_amount()));
			orderNoText.setText(result.getOrder_no() == null ? "" : result.getOrder_no());
			paidTimeText
					.setText(result.getPay_time() == null ? "" : DateUtils2.formatDate(new Date(result.getPay_time()), null));
			startTimeText.setText(result.getStart_time() == null ? "" : DateUtils2.formatDate(
					new Date(result.getStart_time()), null));

			// 绑定数据，交易操作信息
			findViewById(R.id.order_remark_layout).setVisibility(View.VISIBLE);
			TextView buyerRemark = (TextView) findViewById(R.id.order_buyer_remark);
			if (StringUtils.isEmpty(result.getBuyer_remark()))
				buyerRemark.setText("无");
			else
				buyerRemark.setText(result.getBuyer_remark());

			// A freight above 0 shows the amount and hides the no-freight text. 0 or less does the
			// reverse.
			if (result.getOrder_freight_amount() > 0.0) {
				freightLayout.setVisibility(View.VISIBLE);
				noFreightText.setVisibility(View.GONE);
				freightText.setText(StringUtils.formatMoney("" + result.getOrder_freight_amount()));
			} else {
				freightLayout.setVisibility(View.GONE);
				noFreightText.setVisibility(View.VISIBLE);
			}
			
			if (result.getDiscount_amount() > 0.0) {
				discountLayout.setVisibility(View.VISIBLE);
				discountText.setText(StringUtils.formatMoney("" + result.getDiscount_amount()));
			} else {
				// This branch never hides noDiscountLayout when a discount exists. It relies on
				// the null bind in loadOrder having hidden it.
				discountLayout.setVisibility(View.GONE);
				noDiscountLayout.setVisibility(View.VISIBLE);
			}

			// 绑定数据，收货人，提货人信息
			String address = orderInfo.getPickup_address();
			pickupNameText.setText(orderInfo.getPickup_name() == null ? "" : orderInfo.getPickup_name());
			pickupMobileText.setText(orderInfo.getPickup_mobile() == null ? "" : orderInfo.getPickup_mobile());

			// An empty pickup-place phone means a delivery order: the section shows receiver
			// details and hides the pickup-place layout.
			if (StringUtils.isEmpty(pickupplace_phone_number)) {// 收货人信息
				pickupInfoTitleText.setText("收货人信息");
				pickupPlaceLayout.setVisibility(View.GONE);
				// With no address, both address layouts hide.
				if (address == null) {
					receiverLayout.setVisibility(View.GONE);
					pickupAddressLayout.setVisibility(View.GONE);
				} else {
					receiverLayout.setVisibility(View.VISIBLE);
					receiverAddressText.setText(orderInfo.getPickup_address());
				}
			} else {// 提货人信息
				// Runs after the state branches, so it overrides any logistics visibility they
				// set.
				if (logisticsButton != null) {
					logisticsButton.setVisibility(View.GONE);
				}
				pickupInfoTitleText.setText("提货人信息");
				pickupPlaceLayout.setVisibility(View.VISIBLE);
				if (address == null) {
					pickupAddressLayout.setVisibility(View.GONE);
				} else {
					pickupAddressText.setText(address);
				}
				
				// 第三方自提信息
				pickupAddressText.setText(orderInfo.getPickup_address() == null ? "" : orderInfo.getPickup_address());
				pickupContactText.setText(orderInfo.getPickupplace_contact_name() == null ? "" : orderInfo
						.getPickupplace_contact_name());
				pickupPhoneText.setText(orderInfo.getPickupplace_phone_number() == null ? "" : orderInfo
						.getPickupplace_phone_number());
				pickupBusinessTimeText.setText(orderInfo.getPickpuplace_business_time() == null ? "" : orderInfo
						.getPickpuplace_business_time());
			}
		}
	}

	/**
	 * 绑定自提按钮
	 * @param result
	 * @param order_type
	 */
	private void bindSelfButtons(OrderResult result, int order_type){
		// Acts only on self-pickup orders. Service state 1 shows the service tip, hides deliver
		// and wires serviceButton, which the caller must already have looked up. Otherwise deliver
		// is wired and refund hidden.
		if(order_type == Constants_Selretix.OrderType.SELF.getValue()){
			deliverButton = (Button)findViewById(R.id.order_deliver_btn);
			deliverButton.setVisibility(View.VISIBLE);
			if (result.getService_state() != null && result.getService_state() == 1) {
				findViewById(R.id.order_service_tip).setVisibility(View.VISIBLE);
				serviceButton.setOnClickListener(new OrderDetailsActivity$ServiceClickListener(this, result.getService_id()));
				deliverButton.setVisibility(View.GONE);
			} else {
				deliverButton.setOnClickListener(clickListener);
				refundButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Created in init. bindOrder pushes the order state into it before each refresh.
	 */
	private OrderDetailsActivity$OrderItemAdapter itemAdapter;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK returns act: the content is hidden, then the order is reloaded, or the
		// screen finishes for payment. 0x18 is the code goods-row buttons use.
		if (resultCode == RESULT_OK) {
			contentScroll.setVisibility(View.GONE);

			switch (requestCode) {
			case 0x16:// 延长收货
				loadOrder();
				break;

			case 0x17:// 付款
				finish();
				break;

			case 0x18:// goodListItem按钮点击跳转
				loadOrder();
				break;

			case 0x19:// 退款申请
				loadOrder();
				break;

			case 0x1a:// 修改订单价格
				loadOrder();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 关闭订单
	 */
	void closeOrder() {
		// Called from the cancel dialog's confirm. It sends the current orderId with an empty
		// close reason.
		CloseOrderCallback callback = new CloseOrderCallback(this);

		String method = "selretix.order.close";
		TreeMap<String, String> paramter = new TreeMap<String, String>();
		paramter.put("order_id", Long.toString(orderId));
		paramter.put("close_reason", "");

		ApiClient.request(method, paramter, this, callback);
	}

	/**
	 * 签收订单
	 */
	void signOrder() {
		// Called from the receipt dialog's confirm, only after an order has loaded.
		UpdateCallback callback = new UpdateCallback(this);

		String method = "selretix.order.sign";
		TreeMap<String, String> paramter = new TreeMap<String, String>();
		paramter.put("order_id", Long.toString(orderId));

		ApiClient.request(method, paramter, this, callback);
	}
}
