/*
 * Runs the order confirmation screen for one store's purchase list. It reads the order from the
 * launching intent, lists the products, and lets the buyer switch between home delivery and
 * self-pickup, choose a shipping address or a pickup warehouse, and choose a coupon. Each choice
 * comes back through onActivityResult and usually triggers requestPriceCalculation, whose callback
 * gets a receivingManner tag naming the trigger: 1 at start, 2 coupon, 3 warehouse, 4 address. The
 * receiver fields, warehouseId, selectedCoupon, freightAmount and isFreeShipping are shared state
 * that both requestPriceCalculation and submitOrder copy into the same request shape.
 */
package com.selretix.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.BaseActivity;
import com.selretix.adapter.ProductPurchaseAdapter;
import com.selretix.common.MyListView;
import com.selretix.common.MyRadioButton;
import com.selretix.net.ApiClient;
import com.selretix.net.MemberAddressApi;
import com.selretix.net.PriceApi;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.utils.ValidateUtils;
import com.selretix.vo.request.OrderPriceCalculationReq;
import com.selretix.vo.request.OrderPriceCalculationReq.ProductParam;
import com.selretix.vo.request.OrderProductReq;
import com.selretix.vo.response.MemberAddressResp.MemberAddres;
import com.selretix.vo.response.MemberAddressResp.MemberAddress;
import com.selretix.vo.response.PriceResp;
import com.selretix.vo.response.Purchase;
import com.selretix.vo.response.StoreUseCouponResp.StoreUseCoupon;
import com.selretix.vo.response.StoreUseCouponResp.StoreUseCoupons;
import com.selretix.vo.response.SupplierWarehousesResp.SupplierWarehouse;
import com.selretix.vo.response.SupplierWarehousesResp.SupplierWarehouses;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shown methods switch the shared fields by isSelfPickup, while the network callbacks are
 * separate classes that receive this activity.
 */
public class AffirmOrderActivity extends BaseActivity {

    TextView payAmountText, discountText, addressTypeText;
    private TextView receiverNameText, receiverPhoneText, receiverAddressText, warehouseAddressText;
    private TextView warehouseContactText, openingTimeText, storeNameText, totalPriceText;
    TextView shippingTypeText, couponCountText, selfPickupText, addressHintText;
    LinearLayout addressInfoLayout, selfPickupInfoLayout, warehouseContactLayout;
    RelativeLayout shippingInfoLayout, receiverLayout;
    EditText receiverNameEdit, receiverPhoneEdit, remarkEdit;
    private RelativeLayout couponLayout;
    RelativeLayout addressTipLayout;
    
    //用户的所有自提地址
    List<SupplierWarehouses> warehouses;
    //所有收货地址
    List<MemberAddress> memberAddresses = new ArrayList<>();
    //选择的收货地址
    MemberAddres selectedAddress;
    //选择的自提地址Id
    long warehouseId;
    /**
     * The receiver fields are null until resetAddressInfo sets them to "" or fillAddress copies
     * them from an address; in self-pickup mode submitOrder reads name and mobile from the edit
     * boxes. An empty receiverAreaCode means no shipping address is chosen, and both submitOrder
     * and the coupon result check for it.
     */
    String receiverAreaCode;
    String receiverName;
    String receiverMobile;
    String receiverAddress;
    String receiverZipCode;
    
    //从购物车过来的
    boolean fromShoppingCart;
    Button submitButton;
    /**
     * Starts false to match the home-delivery radio button that onCreate checks; every branch
     * between delivery and pickup reads this flag.
     */
    boolean isSelfPickup = false;//默认为送货上门
    /**
     * Only read by resetAddressInfo, which hides the pickup tip and layouts when it is set and
     * delivery is active.
     */
    boolean pickupOnly;
    /**
     * Index in the warehouse list; -1 means none chosen. It goes to the warehouse picker and comes
     * back in its result, so the previous choice can be shown again.
     */
    int selectedWarehousePosition = -1;

    //提货卷和配送卷
    List<StoreUseCoupons> pickupCoupons = new ArrayList<>();
    /**
     * The coupon picker gets only the list that matches the current mode.
     */
    List<StoreUseCoupons> shippingCoupons = new ArrayList<>();
    StoreUseCoupon selectedCoupon;

    //价格信息
    PriceResp priceInfo;
    //订单信息
    OrderProductReq orderProduct;

    //是否免运费
    boolean isFreeShipping;
    //运费
    double freightAmount;
    
    /**
     * Value 1 hides the coupon row in onCreate.
     */
    private int activityType;
    /**
     * Read from the intent with -1 as the default.
     */
    private long activityScheduleId = -1;

    //重置地址信息，送货上门时有默认地址则直接选中
    void resetAddressInfo() {
        addressHintText.setVisibility(View.VISIBLE);
        addressInfoLayout.setVisibility(View.GONE);
        warehouseContactLayout.setVisibility(View.GONE);
        selfPickupText.setText("");
        // Zero is the "no warehouse chosen" value that submitOrder rejects.
        warehouseId = 0;
        receiverName = "";
        receiverMobile = "";
        receiverAreaCode = "";
        receiverAddress = "";
        receiverZipCode = "";
        selectedCoupon = null;
        if (isSelfPickup) {
            addressHintText.setText("请选择自提地址");
            freightAmount = 0;
            selfPickupText.setText("");
            if (pickupCoupons != null && pickupCoupons.size() > 0) {
                couponCountText.setText(pickupCoupons.size() + "张可用");
            } else {
                couponCountText.setText("");
            }
            receiverLayout.setVisibility(View.GONE);
            if (priceInfo != null && priceInfo.getGoods_total_amount() != null) {
                // Shows the goods total, not the pay total, because the coupon was just cleared
                // and no discount applies yet.
                payAmountText.setText("" + StringUtils.formatMoney(String.valueOf(priceInfo.getGoods_total_amount())));
            }
            discountText.setText("");
        } else {
            if (pickupOnly) {
                addressTipLayout.setVisibility(View.GONE);
                selfPickupInfoLayout.setVisibility(View.GONE);
                warehouseContactLayout.setVisibility(View.GONE);
            }
            // Only index 0 is checked; if the default address is stored elsewhere in the list,
            // nothing is preselected.
            if (memberAddresses.size() > 0 && memberAddresses.get(0).getMember_address().getIsDefault()) {
                addressHintText.setVisibility(View.GONE);
                selfPickupInfoLayout.setVisibility(View.GONE);
                warehouseContactLayout.setVisibility(View.GONE);
                addressInfoLayout.setVisibility(View.VISIBLE);
                shippingInfoLayout.setVisibility(View.VISIBLE);
                addressTypeText.setText("收货地址");
                receiverLayout.setVisibility(View.VISIBLE);
                // Static shared value, so other screens can see which address index is selected.
                Constants_Selretix.selectedAddressPosition = 0;
                selectedAddress = memberAddresses.get(0).getMember_address();
                fillAddress(selectedAddress);
            } else {
                addressHintText.setText("请选择收货地址");
                receiverLayout.setVisibility(View.GONE);
                loadCouponList(1, 0.0, orderProduct.getPurchases());
            }
            // The pay and discount texts come from the last price result; submitOrder later parses
            // payAmountText as the amount to pay.
            if (priceInfo != null && priceInfo.getPay_total_amount() != null) {
                payAmountText.setText("" + StringUtils.formatMoney(String.valueOf(priceInfo.getPay_total_amount())));
            }
            if (priceInfo != null && priceInfo.getDiscount_total_amount() != null
                    && priceInfo.getDiscount_total_amount() > 0.0) {
                discountText.setText("(为你节省"
                        + StringUtils.formatMoney(String.valueOf(priceInfo.getDiscount_total_amount())) + "元)");
            } else {
                discountText.setText("");
            }
        }
    }

    //加载店铺的自提地址
    void loadWarehouses(long storeId) {
        WarehouseListCallback warehouseListCallback = new WarehouseListCallback(this);
        Map<String, String> serviceParams = new HashMap<String, String>();
        // Supplier id is always sent as 0; the store id alone selects the warehouses.
        serviceParams.put("uc_supplier_id", String.valueOf(0L));
        serviceParams.put("uc_store_id", String.valueOf(storeId));
        ApiClient.request("selretix.uc.supplier.warehouse.list", serviceParams, this, warehouseListCallback);
    }

    void requestAddressList() {
        MemberAddressApi.requestAddressList(this, new AddressListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTabsEnabled(false);
        setContentView(R.layout.affirm_order);
        this.setTitleText("确认订单");
        
        //是否从购物车点击确认订单过来的
        this.fromShoppingCart = getIntent().getBooleanExtra("from_shopping_cart", false);
        // The order extra is required: storeNameText, the product list and every price request
        // dereference orderProduct with no null check.
        orderProduct = (OrderProductReq) getIntent().getSerializableExtra("order");
        activityScheduleId = getIntent().getLongExtra("activity_schedule_id", -1);
        activityType = getIntent().getIntExtra("activity_type", 0);
        
        addressTipLayout = (RelativeLayout) findViewById(R.id.address_tip_layout);
        final MyRadioButton sodeliverHome = (MyRadioButton) findViewById(R.id.sodeliver_home);
        addressHintText = (TextView) findViewById(R.id.address_hint_text);
        addressTypeText = (TextView) findViewById(R.id.address_type_text);
        warehouseAddressText = (TextView) findViewById(R.id.warehouse_address_text);
        warehouseContactText = (TextView) findViewById(R.id.warehouse_contact_text);
        openingTimeText = (TextView) findViewById(R.id.opening_time_text);
        receiverNameText = (TextView) findViewById(R.id.receiver_name_text);
        receiverPhoneText = (TextView) findViewById(R.id.receiver_phone_text);
        receiverAddressText = (TextView) findViewById(R.id.receiver_address_text);
        storeNameText = (TextView) findViewById(R.id.store_name_text);
        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        shippingTypeText = (TextView) findViewById(R.id.shipping_type_text);
        couponCountText = (TextView) findViewById(R.id.coupon_count_text);
        selfPickupText = (TextView) findViewById(R.id.self_pickup_text);
        payAmountText = (TextView) findViewById(R.id.pay_amount_text);
        discountText = (TextView) findViewById(R.id.discount_text);
        
        receiverNameEdit = (EditText) findViewById(R.id.receiver_name_edit);
        receiverPhoneEdit = (EditText) findViewById(R.id.receiver_phone_edit);
        remarkEdit = (EditText) findViewById(R.id.affirm_order_remark);
        
        addressInfoLayout = (LinearLayout) findViewById(R.id.address_info_layout);
        selfPickupInfoLayout = (LinearLayout) findViewById(R.id.self_pickup_info_layout);
        shippingInfoLayout = (RelativeLayout) findViewById(R.id.shipping_info_layout);
        warehouseContactLayout = (LinearLayout) findViewById(R.id.warehouse_contact_layout);
        receiverLayout = (RelativeLayout) findViewById(R.id.receiver_layout);
        couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
        
        //活动类型为1时隐藏优惠券
        if (activityType == 1) {
        	couponLayout.setVisibility(View.GONE);
        }
        
        setCompoundIconText(R.string.icon_right, addressHintText, 14, R.color.font_forth);
        setCompoundIconText(R.string.icon_right, addressTypeText, 14, R.color.font_forth);
        
        sodeliverHome.setChecked(true);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // Submit starts disabled before the first price calculation is requested.
        submitButton.setEnabled(false);
        
        //店家名称
        storeNameText.setText(orderProduct.getStoreName());
        //总价格
        totalPriceText.setText(StringUtils.formatMoney(String.valueOf(orderProduct.getTotalPrices())));
        

        //商品列表
        MyListView productListView = (MyListView) findViewById(R.id.product_list);
        productListView.setAdapter(new ProductPurchaseAdapter(this, orderProduct.getPurchases()));

        // Receiver fields are still null here, so the first calculation sends no receiver data, no
        // coupon and no warehouse; tag 1 marks it as the initial request.
        requestPriceCalculation(orderProduct.getStoreID(), orderProduct.getSeller_member_id(), orderProduct.getPurchases(), 1, selectedCoupon);
        ClickListener listener = new ClickListener();
        addressHintText.setOnClickListener(listener);
        couponLayout.setOnClickListener(listener);
        // Same view as submitButton, looked up again.
        findViewById(R.id.btn_submit).setOnClickListener(listener);
        findViewById(R.id.self_pickup_layout).setOnClickListener(listener);

        //送货方式改变
        RadioGroup radiogroup = (RadioGroup) findViewById(R.id.radioGroup);

        radiogroup.setOnCheckedChangeListener(new CheckedChangeListener(this));

    }

    /**
     * Routes taps on the address row, pickup row, submit button and coupon row; the result of each
     * picker comes back through onActivityResult under the request code given here.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.address_hint_text:
                // Both rows open the picker for the current mode: request 0 for warehouses with
                // the current selection, request 1 for member addresses with the cached list.
                case R.id.self_pickup_layout: {
                    if(isSelfPickup) {
                        intent.setClass(AffirmOrderActivity.this, ArayacakAddressActivity.class);
                        intent.putExtra("warehousesAddress", (Serializable)warehouses);
                        intent.putExtra("selectedPosition", selectedWarehousePosition);
                        startActivityForResult(intent, 0);
                    }else {

                            intent.setClass(AffirmOrderActivity.this, ShippingAddressActivity.class);
                            intent.putExtra("memberAddress", (Serializable) memberAddresses);
                            startActivityForResult(intent, 1);

                    }
                     break;
                }
                case R.id.btn_submit://提交订单
                    // Ignores taps while a submit is in flight; submitOrder sets the flag just
                    // before sending.
                    if (!isSubmitting)
                        submitOrder();
                    break;
                case R.id.coupon_layout: {//选择优惠券

                	intent.setClass(AffirmOrderActivity.this, ChoiceCouponActivity.class);
                    if (isSelfPickup)
                        intent.putExtra("coupon", (Serializable) pickupCoupons);
                    else
                        intent.putExtra("coupon", (Serializable) shippingCoupons);
                    // 0 means pickup and 1 means delivery; freight info and area code are passed
                    // so the picker sees the same shipping state as the price request.
                    intent.putExtra("receiving_manner", isSelfPickup ? 0 : 1);
                    intent.putExtra("order", orderProduct);
                    intent.putExtra("is_free_shipping", isFreeShipping);
                    intent.putExtra("freight_amount", freightAmount);
                    intent.putExtra("area_ccode", receiverAreaCode);
                    startActivityForResult(intent, 2);
                    break;
                }
            }
        }

    }

    boolean isSubmitting = false;

    /**
     * Validates the active mode, then checks the displayed pay amount, then builds the same
     * request as requestPriceCalculation and sends it with PriceApi.submitOrder. Pickup needs a
     * warehouse, a typed name and a valid mobile; delivery needs only an area code. Any failed
     * check shows a toast and returns before isSubmitting is set.
     */
    void submitOrder(){
        if(isSelfPickup){

            if (warehouseId == 0) {
                ToastUtils.showToast("请选择自提地址");
                return;
            }

            // In pickup mode the name and mobile come from the edit boxes and overwrite the
            // fields; the mobile is trimmed but the name is not.
            receiverName = receiverNameEdit.getText().toString();
            if (TextUtils.isEmpty(receiverName)) {
                ToastUtils.showToast("请输入提货人姓名");
                return;
            }
            receiverMobile = receiverPhoneEdit.getText().toString().trim();
            if (!ValidateUtils.isMobileNumber(receiverMobile)) {
                ToastUtils.showToast("请输入正确的手机号码！");
                return;
            }

        }else{
            if(TextUtils.isEmpty(receiverAreaCode)){
                ToastUtils.showToast("请选择收货地址");
                return;
            }
        }
        final long sellerStoreId = orderProduct.getStoreID();
        final long sellerMemberId = orderProduct.getSeller_member_id();
        final List<Purchase> purchaseProducts = orderProduct.getPurchases();

        final StoreUseCoupon couponInfo = selectedCoupon;
        //实付
        String pay_amount = payAmountText.getText().toString();
        if(pay_amount.contains(","))
            pay_amount = pay_amount.replace(",", "");
        if(Double.parseDouble(pay_amount) <= 0.0){
            ToastUtils.showToast("亲，支付价格必须要大于0");
            return;
        }

        OrderPriceCalculationReq params = new OrderPriceCalculationReq();
        params.setCome_from("app_android");
        // Receiver type 0 is pickup and 1 is delivery; only pickup sends a warehouse id.
        params.setReceiver_type(isSelfPickup ? (short) 0 : (short) 1);
        
        if(isSelfPickup){
            params.setWarehouse_id(warehouseId);
        }
        // Null fields are skipped, but after resetAddressInfo they are "" and are sent as empty
        // strings.
        if(receiverName!=null){
            params.setReceiver_name(receiverName);
        }
        if(receiverMobile!=null){
            params.setReceiver_mobile(receiverMobile);
        }
        if(receiverAreaCode!=null) {
        	params.setReceiver_area_ccode(receiverAreaCode);
        }
        if(receiverAddress!=null)
        {
            params.setReceiver_address(receiverAddress);
        }
        if(receiverZipCode!=null)
        {
            params.setReceiver_zip_code(receiverZipCode);
        }
        String remark = remarkEdit.getText().toString();

        if(!(remark==null|| "".equals(remark))){
            params.setBuyer_remark(remark);
        }

        params.setSeller_store_id(sellerStoreId);
        params.setSeller_member_id(sellerMemberId);

        if(couponInfo!=null)
            params.setCoupon_id(couponInfo.getStore_coupon_id());
        //设置调用自交运费
        if(!isFreeShipping && freightAmount > 0)
        {
            params.setFreight_amount(BigDecimal.valueOf(freightAmount));
        }
        // Cart ids are sent only for orders from the shopping cart, and index i matches
        // products[i].
        Long []cartProducts = null;
        if(fromShoppingCart)
            cartProducts = new Long[purchaseProducts.size()];
        List<OrderPriceCalculationReq.ProductParam> products = new ArrayList<OrderPriceCalculationReq.ProductParam>();

        OrderPriceCalculationReq.ProductParam data;
        for(int i=0;i<purchaseProducts.size();i++){
            data = new OrderPriceCalculationReq.ProductParam();
            Purchase p = purchaseProducts.get(i);
            data.setProduct_id(p.getProduct_id());
            data.setProduct_sku_barcode(p.getProduct_sku_barcode());
            data.setBuy_count(p.getBuy_count());
            // The purchase's activity schedule id is sent as the product game id.
            data.setProduct_game_id(p.getActivity_schedule_id());
            products.add(data);
            if(cartProducts!=null)
                cartProducts[i] = p.getPurchase_id();
        }
        params.setCart_ids(cartProducts);
        params.setProducts(products);

        isSubmitting = true;
        PriceApi.submitOrder(params,AffirmOrderActivity.this,new OrderSubmitCallback(this));
    }

    /**
     * Copies the address into the receiver fields and shows it, with the commas removed from the
     * area name: area "A,B" and address "C" display as "ABC". When shipping is not free it
     * recalculates with tag 4; otherwise it shows the free-shipping label and loads coupons
     * directly with manner 1 and freight 0.
     */
    private void fillAddress(MemberAddres addressInfo) {


        receiverName = addressInfo.getName();

        receiverMobile = addressInfo.getPhone();

        receiverAreaCode = addressInfo.getAreaCode();
        String areaName = addressInfo.getAreaName();
        //去掉名字中的英文逗号
        areaName = areaName.replace(",", "");
        receiverAddress = addressInfo.getAddress();
        receiverZipCode = addressInfo.getZipCode();
        receiverNameText.setText(receiverName);
        receiverPhoneText.setText(receiverMobile);
        receiverAddressText.setText(areaName + addressInfo.getAddress());

        //如果选择的运费不是包邮，则重新计算运费
        if (!isFreeShipping) {
            requestPriceCalculation(orderProduct.getStoreID(), orderProduct.getSeller_member_id(), orderProduct.getPurchases(), 4, selectedCoupon);
        } else {
            shippingTypeText.setText("包邮");
            //包邮不需要使用价格计算，即可加载优惠券
            loadCouponList(1, 0, orderProduct.getPurchases());
        }

    }

    /**
     * Sends the coupon query as flat indexed form keys. Each product gets id and buy_num plus
     * either activity_schedule_id when it is non-zero or the SKU barcode, never both. For example,
     * a plain product followed by one in schedule 7 gives products[0].product_sku_barcode and
     * products[1].activity_schedule_id=7. The freight key is left out when freight is not
     * positive.
     */
    final void loadCouponList(int receivingManner, double freight, List<Purchase> products) {
        CouponListCallback couponListRequest = new CouponListCallback(this);

        // The double-brace initializer is an anonymous HashMap subclass that captures the method
        // parameters, which is why they must stay effectively final.
        Map<String, String> serviceParams = new HashMap<String, String>() {
            {
                put("receiving_manner", String.valueOf(receivingManner));
                if (freight > 0) {
                    put("freight", String.valueOf(freight));
                }
                for (int i = 0; i < products.size(); i++) {
                    put("products[" + i + "].id", String.valueOf(products.get(i).getProduct_id()));
                    put("products[" + i + "].buy_num", String.valueOf(products.get(i).getBuy_count()));
                    if (products.get(i).getActivity_schedule_id() != 0) {
                        put("products[" + i + "].activity_schedule_id", String.valueOf(products.get(i).getActivity_schedule_id()));
                    } else {
                        put("products[" + i + "].product_sku_barcode", products.get(i).getProduct_sku_barcode());
                    }
                }
            }
        };

        ApiClient.request("selretix.app.store.coupon.use.list", serviceParams, AffirmOrderActivity.this, couponListRequest);
    }

    /**
     * Builds the same request as submitOrder from the shared fields and the given store, member
     * and products. receivingManner is not sent; it only goes to PriceCalculationCallback with the
     * coupon, so the callback knows what triggered the request. The receiver type still comes from
     * isSelfPickup.
     */
    private void requestPriceCalculation(long storeId, long memberId, List<Purchase> products, int receivingManner, StoreUseCoupon coupon) {
        OrderPriceCalculationReq params = new OrderPriceCalculationReq();
        params.setCome_from("app_android");
        params.setReceiver_type(isSelfPickup ? (short) 0 : (short) 1);

        if (isSelfPickup) {
            params.setWarehouse_id(warehouseId);
        }
        if (receiverName != null) {
            params.setReceiver_name(receiverName);
        }
        if (receiverMobile != null) {
            params.setReceiver_mobile(receiverMobile);
        }
        if (receiverAreaCode != null) {
        	params.setReceiver_area_ccode(receiverAreaCode);
		}
        if (receiverAddress != null) {
            params.setReceiver_address(receiverAddress);
        }
        if (receiverZipCode != null) {
            params.setReceiver_zip_code(receiverZipCode);
        }
        String remark = remarkEdit.getText().toString();

        if (!(remark == null || "".equals(remark))) {
            params.setBuyer_remark(remark);
        }

        params.setSeller_store_id(storeId);
        params.setSeller_member_id(memberId);
        //设置选择的优惠券ID
        if(coupon != null)
            params.setCoupon_id(coupon.getStore_coupon_id());

        //设置调用自交运费
        if (!isFreeShipping && freightAmount > 0) {
            params.setFreight_amount(BigDecimal.valueOf(freightAmount));
        }
        Long[] cartProducts = null;
        if (fromShoppingCart)
            cartProducts = new Long[products.size()];
        List<ProductParam> productParams = new ArrayList<OrderPriceCalculationReq.ProductParam>();

        ProductParam data;
        for (int i = 0; i < products.size(); i++) {
            data = new OrderPriceCalculationReq.ProductParam();
            Purchase p = products.get(i);
            data.setProduct_id(p.getProduct_id());
            data.setProduct_sku_barcode(p.getProduct_sku_barcode());
            data.setBuy_count(p.getBuy_count());
            data.setProduct_game_id(p.getActivity_schedule_id());
            productParams.add(data);
            if (cartProducts != null)
                cartProducts[i] = p.getPurchase_id();
        }
        params.setCart_ids(cartProducts);
        params.setProducts(productParams);

        //计算
        PriceApi.calculatePrice(params, AffirmOrderActivity.this,
                new PriceCalculationCallback(this, receivingManner, coupon));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result is ignored, so backing out of a picker keeps the current state.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            
            case 2: {//优惠券
                selectedCoupon = (StoreUseCoupon) data.getSerializableExtra("coupon");

                // Type 2 coupons are refused when no shipping address is chosen or shipping is
                // already free; refusing clears the selection and skips the recalculation.
                if (selectedCoupon.getCoupon_type() == 2) {
                    if (TextUtils.isEmpty(receiverAreaCode)) {
                        selectedCoupon = null;
                        ToastUtils.showToast("请先选择收货地址");
                        break;
                    }
                    if (isFreeShipping) {
                        selectedCoupon = null;
                        ToastUtils.showToast("包邮不能使用邮资卡");
                        break;
                    }
                }

                if (selectedCoupon != null) {
                    // Tag 2 marks a recalculation caused by the chosen coupon.
                    requestPriceCalculation (orderProduct.getStoreID(), orderProduct.getSeller_member_id(), orderProduct.getPurchases(), 2, selectedCoupon);
                } else {
                    ToastUtils.showToast("优惠券使用出错");
                }
                break;
            }
            // Results from both the warehouse picker (0) and the address picker (1) arrive here,
            // and isSelfPickup, not the request code, decides the branch. It switches the layouts
            // first, then reads the returned data.
            default: {
                addressHintText.setVisibility(View.GONE);
                addressInfoLayout.setVisibility(View.VISIBLE);
                if (isSelfPickup) {
                    addressTypeText.setText("自提地址");
                    selfPickupInfoLayout.setVisibility(View.VISIBLE);
                    shippingInfoLayout.setVisibility(View.GONE);
                    warehouseContactLayout.setVisibility(View.VISIBLE);
                } else {
                    addressTypeText.setText("收货地址");
                    selfPickupInfoLayout.setVisibility(View.GONE);
                    shippingInfoLayout.setVisibility(View.VISIBLE);
                    warehouseContactLayout.setVisibility(View.GONE);
                    receiverLayout.setVisibility(View.VISIBLE);
                }
                if (isSelfPickup) {//自提地址
                    // Saves the position for the next time the picker opens and the id that
                    // submitOrder requires. The contact line uses the mobile number and falls back
                    // to the landline when the mobile is empty.
                    selectedWarehousePosition = data.getIntExtra("selectedPosition", -1);
                    SupplierWarehouse address = (SupplierWarehouse) data.getSerializableExtra("addressInfo");
                    warehouseId = address.getId();
                    String areaName = address.getAreaCcodeName();
                    //去掉名字中的英文逗号
                    areaName = areaName.replace(",", "");
                    warehouseAddressText.setText(areaName + address.getAddress());
                    openingTimeText.setText(address.getOpeningTime());
                    String mobile = address.getMoblie();
                    if (TextUtils.isEmpty(mobile)) {
                        warehouseContactText.setText(address.getLinkman() + " " + address.getTel());
                    } else {
                        warehouseContactText.setText(address.getLinkman() + " " + mobile);
                    }

                    //价格优惠询问
                    requestPriceCalculation(orderProduct.getStoreID(), orderProduct.getSeller_member_id(), orderProduct.getPurchases(), 3, selectedCoupon);

                } else {//收货地址
                    // The cached address list is replaced with the returned one even when no
                    // address is confirmed, so changes made in the picker stay.
                    memberAddresses.clear();
                    memberAddresses.addAll((Collection<? extends MemberAddress>) data.getSerializableExtra("addressList"));



                    MemberAddres addresInfo = (MemberAddres) data.getSerializableExtra("addressInfo");
                    // -1 is Activity.RESULT_OK, meaning an address was chosen. Otherwise, a null
                    // address or test mode resets the address display and clears receiverAreaCode,
                    // so submitOrder asks for an address again.
                    if (resultCode == -1) {
                        selectedAddress = addresInfo;
                        fillAddress(selectedAddress);
                    } else if (addresInfo == null || Constants_Selretix.testMode) {
                        addressHintText.setVisibility(View.VISIBLE);
                        addressInfoLayout.setVisibility(View.GONE);
                        addressHintText.setText("请选择收货地址");
                        receiverLayout.setVisibility(View.GONE);
                        receiverAreaCode = "";
                    }
                }
            }
        }
    }
}
