/*
 * Runs the order confirmation screen: it builds a list of shop packages from either a
 * shopping-cart object or a single "buy now" product, shows them, and keeps the goods total,
 * freight and coupon saving in fields shared by every price step. onCreate fills sPackageList,
 * builds the list adapter, computes a first total, and then fetches the member's first address.
 * Setting an address asks the server for freight per warehouse, which feeds updatePrice again. A
 * coupon chosen on another screen comes back through onActivityResult, which sets saveMoney and
 * discountPrice and re-queries freight. submitOrder turns the packages into ProductVO entries,
 * sends the trade, and on success opens the payment screen.
 */
package com.selretix.activity.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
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
import com.selretix.activity.account.SelectStoreCouponActivity;
import com.selretix.adapter.MyOrderConfirmPackageListAdapter;
import com.selretix.base.BaseActivity;
import com.selretix.intf.MemberIntf;
import com.selretix.intf.TradeIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.ProductVO;
import com.selretix.model.order.MemberAddress;
import com.selretix.model.order.Purchase;
import com.selretix.model.order.ShopCartVo;
import com.selretix.model.order.ShopPackage;
import com.selretix.model.order.TradeExpressComputeAmount;
import com.selretix.model.order.TradeExpressComputeProduct;
import com.selretix.model.product.MemberGame;
import com.selretix.model.product.Product;
import com.selretix.model.store.StoreCoupon;
import com.selretix.utils.DisplayUtil;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ContentView(R.layout.activity_myorder_confirm2)
public class MyOrderConfirmActivity2 extends BaseActivity {

	// 返回箭头
	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.progress)
	private ProgressBar progress;
	// 地址
	@ViewInject(R.id.reciever_address_text)
	private TextView tvTipInputAddress;
	@ViewInject(R.id.tv_receiver_name)
	private TextView tvRecieverName;
	@ViewInject(R.id.tv_receiver_area)
	private TextView tvRecieverArea;
	@ViewInject(R.id.tv_receiver_address)
	private TextView tvRecieverAddress;
	@ViewInject(R.id.tv_receiver_mobile)
	private TextView tvRecieverPhone;
	@ViewInject(R.id.rlayout_address)
	private RelativeLayout rlAddress;

	@ViewInject(R.id.coupon_name)
	private TextView couponName;

	// 总价
	@ViewInject(R.id.shop_cart_total_price)
	private TextView totalPrice;
	// 优惠金额
	@ViewInject(R.id.shop_cart_amount_saved)
	private TextView amountSaved;

	// 结算按钮
	@ViewInject(R.id.settle_accounts_btn)
	private Button btnSettleAccounts;
	// 包裹listview
	@ViewInject(R.id.packages_lv)
	private ListView mListView;
	/**
	 * Created in loadData over sPackageList; queryFreight hands it the refreshed list and address
	 * and then notifies it.
	 */
	private MyOrderConfirmPackageListAdapter mListAdapter = null;

	@ViewInject(R.id.pay_wx_checkBox)
	private CheckBox pay_wx_checkBox;
	@ViewInject(R.id.pay_alipay_checkBox)
	private CheckBox pay_alipay_checkBox;
	@ViewInject(R.id.pay_yl_checkBox)
	private CheckBox pay_yl_checkBox;
	/**
	 * Stays null until the address list call or the address screen supplies one; the coupon and
	 * settle clicks refuse to go on while it is null, and submitOrder reads it without a check.
	 */
	private MemberAddress address;
	/**
	 * initView replaces this list on the cart path and appends one package on the buy-now path;
	 * queryFreight later clears and refills the same list instance with the same package objects.
	 */
	private List<ShopPackage> sPackageList = new ArrayList<ShopPackage>();
	private String tradeNo;
	/**
	 * Starts as a freshly constructed coupon rather than null, so the null checks on it pass
	 * before any coupon is chosen, and submitOrder always sends its store coupon id.
	 */
	private StoreCoupon storeCoupon = new StoreCoupon();

	/**
	 * Formatted goods total written by updatePrice; the type 4 coupon branch overwrites it with
	 * the reduced price until updatePrice runs again.
	 */
	private String orderPrice;// 总价
	/**
	 * Amount that calPay subtracts from the total; it stays 0 until a coupon result sets it.
	 */
	private Float saveMoney = 0F;// 节约的价格
	private String paymentPrice = "";// 实付款
	private String discountPrice = "";// 含有营销优惠券，折扣后的金额
	/**
	 * Formatted sum of the packages' freight; the type 2 coupon branch parses it as a float, so it
	 * must hold a number.
	 */
	private String totalFreight = "";// 运费
	/**
	 * Rebuilt by every updatePrice and passed to the coupon screen, which gets one id per
	 * purchase, so repeats are possible.
	 */
	private ArrayList<String> productIdList = new ArrayList<String>();
	/**
	 * Set only on the buy-now path, from the extras or from the product's member game.
	 */
	private String gameId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.d("初始化确认订单界面！");
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		// The order matters: initView must fill sPackageList before loadData builds the adapter
		// and totals, and the address fetch comes last because its result recalculates freight on
		// those packages.
		initView();
		loadData();
		getUserDefaultAddress();
	}

	private void getUserDefaultAddress() {
		MemberIntf.getAddressList(this, new XRequestCallBack() {

			@Override
			public void onStart() {
				progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(JSONObject json) {
				// Only the first returned address is used. An empty array or a failed call leaves
				// address null, so the user must pick one before going on.
				JSONArray jsonAry = json.getJSONArray("member_addresss");
				if (jsonAry != null && jsonAry.size() > 0) {
					JSONObject addrJson = jsonAry.getJSONObject(0);
					address = addrJson.getObject("member_address",
							MemberAddress.class);
					showAddressAndCalFreight(address);
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {
			}

			@Override
			public void onFinish() {
				progress.setVisibility(View.GONE);
			}
		});
	}

	@SuppressWarnings("deprecation")
	@OnClick({ R.id.reciever_address_layout, R.id.rlayout_address,
			R.id.coupon_name_layout, R.id.settle_accounts_btn, R.id.btn_back })
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.reciever_address_layout:
		case R.id.rlayout_address:
			goToAddressList();
			break;
		case R.id.coupon_name_layout:
			if(address == null){
				SysUtils.ToastShort("请填写收货地址");
				return;
			}
			intent.setClass(this, SelectStoreCouponActivity.class);
			intent.putExtra("orderPrice", orderPrice);
			intent.putExtra("totalFreight", totalFreight);
			intent.putExtra("productIdList", productIdList);
			intent.putExtra("gameId", gameId);
			// Request code 12200 is matched in onActivityResult together with RESULT_OK.
			startActivityForResult(intent, 12200);
			break;
		case R.id.settle_accounts_btn:
			if(address == null){
				SysUtils.ToastShort("请填写收货地址");
				return;
			}
			submitOrder();
			break;
		case R.id.btn_back:
			this.finish();
			break;
		}
	}

	private void goToAddressList() {
		Intent intent = new Intent(this, ReciverAddressActivity.class);
		// onActivityResult accepts the address only when both the request code and the result code
		// equal 12203.
		startActivityForResult(intent, 12203);
	}

	/**
	 * Returns price minus saving plus freight, treating a null or empty string as 0; for example
	 * price 100, saving "10.0" and freight "8.00" give 98.0. new BigDecimal(float) keeps the
	 * float's exact binary value, so float rounding carries into the result.
	 */
	private float calPay(float price, String saveMoney, String freight) {

		BigDecimal bigTotal = new BigDecimal(price);
		BigDecimal bigSave;
		if (saveMoney != null && !"".equals(saveMoney)) {
			bigSave = new BigDecimal(saveMoney);
		} else {
			bigSave = new BigDecimal(0);
		}
		BigDecimal bigFreight;
		if (freight != null && !"".equals(freight)) {
			bigFreight = new BigDecimal(freight);
		} else {
			bigFreight = new BigDecimal(0);
		}
		BigDecimal bigTotalPrice = bigTotal.subtract(bigSave).add(bigFreight);
		return bigTotalPrice.floatValue();
	}

	/**
	 * 提交订单
	 */
	public void submitOrder() {
		float totalPrice = 0;
		// Stops double submission; onFinish turns clicking back on whether the call succeeds or
		// fails.
		btnSettleAccounts.setClickable(false);
		SysUtils.beginLoading(progress);
		List<ProductVO> productvos = new ArrayList<ProductVO>();

		Integer couponType = null;
		Long couponProdctId = null;
		if (storeCoupon != null) {
			couponType = storeCoupon.getCoupon_type();
			couponProdctId = storeCoupon.getProduct_id();
		}
		float packFeight = 0;
		for (ShopPackage pkg : sPackageList) {
			totalPrice += pkg.getAll_price();
			packFeight += pkg.getWuliu_price();
			List<Purchase> purchaseList = pkg.getPurchse_list();
			for (Purchase purchase : purchaseList) {
				ProductVO productVO = ProductVO.parse(purchase);
				// 商品券的情况
				if (couponType != null && couponType.intValue() == 3) {
					String platformProductId = productVO.getPlatformProductId();
					// 优惠券对应的产品
					if (TextUtils.isEmpty(platformProductId) == false
							&& couponProdctId != null
							&& couponProdctId.longValue() == Long.parseLong(platformProductId)) {
						productVO.setCouponId(String.valueOf(storeCoupon
								.getStore_coupon_id()));

						String dPrice = storeCoupon.getSubtractt_amount();
						productVO.setDisountPrice(dPrice);
						productVO.setPaymentPrice(DisplayUtil
								.formatPrice(Float.parseFloat(productVO
										.getSalePrice())
										* Float.parseFloat(productVO
												.getBuyCount())
										- Float.parseFloat(dPrice)));
					}
				}
				productvos.add(productVO);
			}
		}

		// address
		String tradeType = "1";
		// Assumes address is non-null, which the onClick check ensures before this is called.
		String receiverName = address.getName();
		String receiverMobile = address.getPhone();
		String provinceCode = address.getProvinceCode();
		String cityCode = address.getCityCode();
		String areaCode = address.getAreaCode();
		String detailAddress = address.getAddress();
		String receiverZipCode = address.getZipCode();

		String invoiceInfo = "";
		String comeFrom = "app";
		String buyerMemberId = "";

		// 优惠券部分
		String couponId = String.valueOf(storeCoupon.getStore_coupon_id());
		float totalPriceTmp = totalPrice;
		float discountPriceTmp = 0f;
		if (discountPrice != null && !"".equals(discountPrice)) {
			discountPriceTmp = Float.parseFloat(discountPrice);
		}

		// 商品券
		if (couponType != null && couponType.intValue() == 3) {
			couponId = "";
			totalPriceTmp = totalPriceTmp - discountPriceTmp;
			discountPriceTmp = 0f;
		}

		String storeId = "";
		String buyerRemark = "";

		LogUtils.d("totalPrice:" + totalPrice);
		String totalPriceStr = DisplayUtil.formatPrice(totalPriceTmp);
		String discountPriceStr = DisplayUtil.formatPrice(discountPriceTmp);
		// Freight and payment are recomputed from the packages as they stand now, and the payment
		// uses the unreduced goods total minus saveMoney plus freight.
		totalFreight = DisplayUtil.formatPrice(packFeight);
		paymentPrice = DisplayUtil.formatPrice(calPay(totalPrice,
				saveMoney.toString(), totalFreight));
		String gameId = this.gameId;
		TradeIntf.addTrade(tradeType, receiverName, receiverMobile,
				provinceCode, cityCode, areaCode, detailAddress,
				receiverZipCode, "", invoiceInfo, comeFrom, buyerMemberId,
				couponId, storeId, buyerRemark, totalPriceStr,
				discountPriceStr, totalFreight, paymentPrice, productvos,
				gameId, this, new XRequestCallBack() {
					@Override
					public void onSuccess(JSONObject json) {
						// Goes to payment only when the reply carries a trade id; any other
						// successful reply leaves the screen open.
						if (json.containsKey("trade_id")) {
							String trade_id = json.getString("trade_id");
							tradeNo = json.getString("trade_no");
							Intent intent = new Intent();
							Bundle data = new Bundle();
							data.putString("trade_id", trade_id);
							data.putString("tradeNo", tradeNo);
							data.putString("paymentPrice", paymentPrice);
							data.putString("discountPrice",
									saveMoney.toString());
							intent.putExtras(data);
							// The cart screens are closed before the payment screen starts, and
							// this screen then finishes itself.
							AndroidApplication.Instance()
									.finishShopCartActivity();
							intent.setClass(MyOrderConfirmActivity2.this,
									PaymentActivity.class);
							startActivity(intent);
							finish();
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("新增订单失败：" + msg);
					}

					@Override
					public void onFinish() {
						SysUtils.endLoading(progress);
						btnSettleAccounts.setClickable(true);
					}

				});

	}

	private void initView() {
		btnLeft.setVisibility(View.VISIBLE);
		tv_title.setText("填写订单");

		// The extra "src" equal to "shopCat" means a ShopCartVo of packages was passed; anything
		// else is a buy-now that builds one package from the product, sku and count extras.
		String str = getIntent().getStringExtra("src");
		if ("shopCat".equals(str)) {
			ShopCartVo vo = (ShopCartVo) getIntent().getExtras().getSerializable("list");
			sPackageList = vo.getList();
		} else {
			Product p = (Product) this.getIntent().getExtras().getSerializable(
					"product");
			gameId = this.getIntent().getExtras().getString("gameId");
			// 立即购买
			String skuId = this.getIntent().getStringExtra("skuId");
			String buyCount = this.getIntent().getStringExtra("buyCount");
			Purchase purchase = p.toPurchase(skuId, buyCount);
			ShopPackage pkg = new ShopPackage();
			// The warehouse id is optional, but queryFreight matches freight only by warehouse id,
			// so a package without one never gets a server freight.
			if (p.getWarehouse_id() != null) {
				pkg.setWarehouse_id(Long.valueOf(p.getWarehouse_id()));
			}
			pkg.getPurchse_list().add(purchase);
			sPackageList.add(pkg);

			// A product's member game id takes precedence over the gameId extra.
			MemberGame game = p.getMember_game();
			if (game != null && game.getGame_id() != null) {
				gameId = game.getGame_id().toString();
			}
		}
		amountSaved.setText("为您节省了 ￥ 0.00");
		totalPrice.setText("合计：￥ 0.00");
	}

	/**
	 * 数据加载
	 */
	private void loadData() {
		mListAdapter = new MyOrderConfirmPackageListAdapter(this, sPackageList, address);
		mListView.setAdapter(mListAdapter);

		// Sums the freight the packages carry before any address is known, so the first total
		// includes it.
		BigDecimal tmpTotalFreight = new BigDecimal(0);
		for (int i = 0; i < sPackageList.size(); i++) {
			ShopPackage sp = sPackageList.get(i);
			tmpTotalFreight = tmpTotalFreight.add(new BigDecimal(sp
					.getWuliu_price()));
		}
		totalFreight = DisplayUtil.formatPrice(tmpTotalFreight.floatValue());
		updatePrice();
	}

	private void updatePrice() {
		float price = 0;

		// 获取商品ID列表
		productIdList.clear();
		for (ShopPackage pkg : sPackageList) {
			price += pkg.getAll_price();
			List<Purchase> purchaseList = pkg.getPurchse_list();
			for (Purchase purchase : purchaseList) {
				productIdList.add(String.valueOf(purchase
						.getPlatform_product_id()));
			}
		}

		orderPrice = DisplayUtil.formatPrice(price);
		// paymentPrice is goods plus freight minus saveMoney; for example goods 50.00, freight
		// 8.00 and saving 5 give 53.00.
		paymentPrice = DisplayUtil.formatPrice(calPay(price,
				saveMoney.toString(), totalFreight));

		totalPrice.setText("合计：￥" + paymentPrice);
		amountSaved.setText("为您节省了 ￥ "
				+ DisplayUtil.formatPrice(saveMoney.floatValue()));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 12203
				&& resultCode == 12203) {
			// When the codes match, the result intent is expected to be present with extras.
			Bundle data = intent.getExtras();
			if (data.containsKey("address")) {
				address = (MemberAddress) data.getSerializable("address");
				LogUtils.d("获取收货地址：" + address);
				showAddressAndCalFreight(address);
			}
		} else if (requestCode == 12200
				&& resultCode == RESULT_OK) {
			Bundle data = intent.getExtras();
			if (data.containsKey("coupon")) {
				Float dprice = 0f;
				storeCoupon = (StoreCoupon) data
						.getSerializable("coupon");
				if (storeCoupon != null) {
					// A missing subtract amount counts as 0.00.
					dprice = Float.parseFloat(storeCoupon
							.getSubtractt_amount() == null ? "0.00"
							: storeCoupon.getSubtractt_amount());

					// 运费券
					if (storeCoupon.getCoupon_type().intValue() == 2) {
						if (dprice > Float.parseFloat(totalFreight)) {
							saveMoney = Float.parseFloat(totalFreight);
						} else {
							saveMoney = dprice;
						}
					}
					// 满减券
					else if (storeCoupon.getCoupon_type().intValue() == 1) {
						float totalPrice = 0;
						if (orderPrice != null && !"".equals(orderPrice)) {
							totalPrice = Float.valueOf(orderPrice);
						}

						if (dprice > totalPrice) {
							saveMoney = totalPrice;
						} else {
							saveMoney = dprice;
						}
					}
					// 创投基金红包
					else if (storeCoupon.getCoupon_type() == 4) {
						calVentureCapitalFoundCoupon(storeCoupon);
						dprice = Float.valueOf(discountPrice);
					}
					// 商品券
					else {
						saveMoney = dprice;
					}

					discountPrice = DisplayUtil.formatPrice(dprice);

					amountSaved.setText("为您节省了 ￥ "
							+ DisplayUtil.formatPrice(saveMoney.floatValue()));
					// Shows the new saving against the last paymentPrice at once. If an address is
					// set, the freight re-query below ends in updatePrice and rewrites this total.
					totalPrice
							.setText("合计：￥"
									+ DisplayUtil.formatPrice(Float
											.parseFloat(paymentPrice)
											- saveMoney.floatValue()));
					couponName.setText(storeCoupon.getCoupon_name());

					// Freight depends on the price after type 1 or 3 coupons, so it is requested
					// again with the new saving.
					if (address != null) {
						showAddressAndCalFreight(address);
					}
				}
			}
		}
	}
	
	/**
	 * Saving is orderPrice × discount_rate / 100, capped at the coupon's remaining amount. For
	 * example an order of 200 at rate 10 with 15 remaining saves 15 and leaves orderPrice "185.0".
	 * Nothing changes when the order price or the rate is empty.
	 */
	private void calVentureCapitalFoundCoupon(StoreCoupon storeCoupon) {
		String discountRate = storeCoupon.getDiscount_rate();
		String couponAmount = storeCoupon.getCoupon_amount();
		String couponLeavingAmount = storeCoupon.getCoupon_leaving_amount();

		BigDecimal bdOldPrice = null;
		BigDecimal bdDiscountRate = null;

		float discountRateF = 0;
		float couponAmountF = 0;
		float couponLeavingAmountF = 0;
		float oldPriceF = 0;

		if (discountRate != null && !"".equals(discountRate)) {
			discountRateF = Float.parseFloat(discountRate);
			bdDiscountRate = new BigDecimal(discountRate);
		}
		if (couponAmount != null && !"".equals(couponAmount)) {
			couponAmountF = Float.parseFloat(couponAmount);
		}
		if (couponLeavingAmount != null && !"".equals(couponLeavingAmount)) {
			couponLeavingAmountF = Float.parseFloat(couponLeavingAmount);
		}

		if (orderPrice != null && !"".equals(orderPrice)) {
			oldPriceF = Float.parseFloat(this.orderPrice);
			bdOldPrice = new BigDecimal(this.orderPrice);
		}

		if (bdOldPrice != null && bdDiscountRate != null) {
			// 按折扣率减免，但不超过基金余额
			if (oldPriceF * discountRateF / 100 < couponLeavingAmountF) {
				saveMoney = oldPriceF * discountRateF / 100;
				discountPrice = String.valueOf(saveMoney);
				oldPriceF = oldPriceF - saveMoney;
				float newFound = couponLeavingAmountF - saveMoney;
			} else {
				saveMoney = couponLeavingAmountF;
				discountPrice = String.valueOf(saveMoney);
				oldPriceF = oldPriceF - saveMoney;
				float newFound = couponLeavingAmountF - saveMoney;
			}

			orderPrice = String.valueOf(oldPriceF);
		}
	}

	private void showAddressAndCalFreight(MemberAddress address) {
		this.tvRecieverName.setText(address.getName());
		this.tvRecieverPhone.setText(address.getPhone());
		// Leaves out the province when the city name already contains it, so the area is not shown
		// with the same name twice.
		if (address.getCityName().contains(address.getProvinceName())) {
			this.tvRecieverArea.setText(address.getCityName()
					+ address.getAreaName());
		} else {
			this.tvRecieverArea.setText(address.getProvinceName()
					+ address.getCityName() + address.getAreaName());
		}

		this.tvRecieverAddress.setText(address.getAddress());
		rlAddress.setVisibility(View.VISIBLE);
		tvTipInputAddress.setText("选择其他收货地址");

		// One entry per purchase, with its product id and buy count, across all packages.
		List<TradeExpressComputeProduct> procutList = new ArrayList<TradeExpressComputeProduct>();
		Iterator<ShopPackage> packIt = sPackageList.iterator();

		while (packIt.hasNext()) {
			ShopPackage pack = packIt.next();

			List<Purchase> purchaseList = pack.getPurchse_list();
			Iterator<Purchase> purchaseIt = purchaseList.iterator();

			while (purchaseIt.hasNext()) {
				Purchase purchase = purchaseIt.next();
				TradeExpressComputeProduct tcp = new TradeExpressComputeProduct();
				tcp.setProductId(purchase.getPlatform_product_id().toString());
				tcp.setBuyCount(purchase.getBuy_count().toString());
				procutList.add(tcp);
			}
		}

		// orderPrice must already hold a number, since queryFreight parses it; loadData's
		// updatePrice sets it before any address arrives.
		queryFreight(address.getCityCode(), procutList, orderPrice);
	}

	public void queryFreight(String cityCcode,
			List<TradeExpressComputeProduct> productList, String totalPrice) {
		Integer couponType = null;
		float orderPriceTmp = Float.valueOf(totalPrice);
		if (storeCoupon != null) {
			couponType = storeCoupon.getCoupon_type();
		}

		// Coupon types 1 and 3 lower the price that freight is computed on by saveMoney.
		if (couponType != null
				&& (couponType.intValue() == 1 || couponType.intValue() == 3)) {
			orderPriceTmp = orderPriceTmp - saveMoney;
		}

		TradeIntf.computeTradeExpress(cityCcode, productList,
				DisplayUtil.formatPrice(orderPriceTmp), this,
				new XRequestCallBack() {
					@Override
					public void onSuccess(JSONObject json) {
						JSONArray jsonAry = json
								.getJSONArray("warehouse_express_amounts");

						List<ShopPackage> newPackageList = new ArrayList<ShopPackage>();
						int len = jsonAry.size();
						ShopPackage pack = null;
						JSONObject tempJson = null;
						TradeExpressComputeAmount amount = null;
						BigDecimal tmpTotalFeight = new BigDecimal(0);
						Iterator<ShopPackage> packIt = sPackageList.iterator();

						while (packIt.hasNext()) {
							pack = packIt.next();

							// Each package is checked against every returned warehouse entry. A
							// match with a non-empty amount sets that package's freight and adds
							// it to the total, so a package with no match keeps its old freight
							// but is left out of the new total.
							for (int i = 0; i < len; i++) {
								tempJson = jsonAry.getJSONObject(i);
								amount = tempJson
										.getObject(
												"warehouse_express_amount",
												TradeExpressComputeAmount.class);
								if (pack.getWarehouse_id() != null
										&& pack.getWarehouse_id().longValue() == Long
										.valueOf(amount.getWareHouseId())
										.longValue()) {
									String expresAmount = amount
											.getExpressAmount();
									if (expresAmount != null
											&& !"".equals(expresAmount)) {

										pack.setWuliu_price(Float
												.valueOf(expresAmount));

										tmpTotalFeight = tmpTotalFeight
												.add(new BigDecimal(expresAmount));
									}
								}
							}

							newPackageList.add(pack);
						}

						// The same list instance is refilled with the same packages in the same
						// order, so the adapter and the other methods keep seeing it.
						sPackageList.clear();
						sPackageList.addAll(newPackageList);

						mListAdapter.setDataList(sPackageList, address);
						mListAdapter.notifyDataSetChanged();

						// Rounded half up to two decimals; for example a sum of 8.005 becomes
						// "8.01".
						totalFreight = tmpTotalFeight.setScale(2, RoundingMode.HALF_UP).toString();
						// Recalculates the goods total, payment and displayed saving with the new
						// freight.
						updatePrice();
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						SysUtils.ToastShort("计算运费失败");
					}
				});

	}

}
